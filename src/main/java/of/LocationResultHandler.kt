package of

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/** The device's last known place ([kind] tells the asking pages apart), handed to [listener]; null when unknown. */
class LocationResultHandler(
    val kind: Int,
    private val listener: (Location?) -> Unit
) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) = listener(location)
}

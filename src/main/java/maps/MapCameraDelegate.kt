package maps

import android.app.Activity
import com.google.android.gms.maps.MapsInitializer

/** Readies the Maps SDK (its camera and marker factories) before a page's map asks for them. */
class MapCameraDelegate(private val activity: Activity) {
    fun setup() {
        MapsInitializer.initialize(activity)
    }
}

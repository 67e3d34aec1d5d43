package disclosure

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.aldania.go2bank.R

/** Tells the user why the app asks for the device's location, while it is not yet allowed. */
class LocationDisclosure(private val activity: Activity) {
    fun show() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.location_disclosure_title)
            .setMessage(R.string.location_disclosure_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

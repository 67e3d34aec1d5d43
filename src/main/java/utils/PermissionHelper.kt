package utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permissions for attachments.
 */
object PermissionHelper {
    /**
     * Granted: the callback hears true. Refused before: it hears false. Otherwise the system asks,
     * and the answer arrives in the fragment's onRequestPermissionsResult under requestCode.
     */
    @JvmStatic
    fun requestPermission(fragment: Fragment, permission: String, requestCode: Int, callback: (Boolean) -> Unit) {
        val context = fragment.context ?: return
        when {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> callback(true)
            fragment.shouldShowRequestPermissionRationale(permission) -> callback(false)
            else -> fragment.requestPermissions(arrayOf(permission), requestCode)
        }
    }

    @JvmStatic
    fun openAppSettings(fragment: Fragment) {
        val context = fragment.context ?: return
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }
}

package permission

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** The permission that reads the device's pictures: READ_MEDIA_IMAGES from Android 13, else READ_EXTERNAL_STORAGE. */
fun readImagesPermission(): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE

/** Asks for several permissions at once (registered with the page, before it is created). */
fun Fragment.requestMultiplePermissionsLauncher(): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

/** Asks for one permission; [onGranted] or [onDenied] hears the answer. */
fun Fragment.requestPermissionLauncher(onGranted: () -> Unit, onDenied: () -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onGranted() else onDenied()
    }

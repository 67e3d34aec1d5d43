package permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** A launcher that asks for one permission and runs [onGranted] when the user allows it. */
fun Fragment.registerPermissionLauncher(onGranted: () -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) onGranted() }

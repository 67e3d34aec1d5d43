package permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/** A launcher that asks for one permission and runs [onGranted] when the user allows it. */
fun Fragment.registerPermissionLauncher(onGranted: () -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) onGranted() }

/** The eCash confirmation's location permissions: once one is allowed, the page reads the last location. */
fun registerPermissionsLauncher(fragment: com.aldania.core.features.p2p.P2PeCashConfirmFragment): ActivityResultLauncher<Array<String>> =
    fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        if (results.values.any { it }) {
            fragment.fusedLocationClient.lastLocation.addOnSuccessListener(
                callbacks.SuccessListenerAdapter(8, p2pactions.LastLocationHandler(fragment))
            )
        }
    }

package pg

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.aldania.core.features.moneymovement.MoneyMovementInConfirmFromRetailersFragment
import hk.LocationSuccessListener
import of.LocationResultHandler
import permission.readImagesPermission

/** Registers the confirm page's request for the place: once allowed, the last known place is read. */
object FragmentResultRegistrar {
    fun registerPermissionLauncher(fragment: MoneyMovementInConfirmFromRetailersFragment): ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            if (grants.values.any { it }) {
                fragment.fusedLocationClient.lastLocation.addOnSuccessListener(LocationResultHandler(4, LocationSuccessListener(fragment)))
            }
        }

    /** The permission [fragment] needs to read the device's pictures. */
    fun getPermission(fragment: Fragment): String = readImagesPermission()
}

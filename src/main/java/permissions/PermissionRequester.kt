package permissions

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.idv.IdVerificationFragment
import com.aldania.go2bank.R

/**
 * Asks the camera for a picture of the ID: opens the camera page (which asks Android for the camera
 * permission) for the side [requestCode] names: 1 the front, 2 the back, 3 the side asked for last.
 */
object PermissionRequester {
    const val FRONT = 1
    const val BACK = 2

    fun request(fragment: IdVerificationFragment, requestCode: Int) {
        val front = when (requestCode) {
            FRONT -> true
            BACK -> false
            else -> fragment.multiUserViewModel?.isFrontSide ?: true
        }
        fragment.multiUserViewModel?.isFrontSide = front
        NavHostFragment.findNavController(fragment).navigate(R.id.action_id_verification_to_take_picture, bundleOf("isFrontSide" to front))
    }
}

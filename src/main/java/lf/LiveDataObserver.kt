package lf

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.settings.security.ChangePasswordFragment
import com.aldania.core.features.settings.security.ReloadAction
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordResponse

/**
 * The gateway's answer to a password change ([kind] 23): changed, a message that goes back to the
 * security settings when closed; refused, the reason, and the fields are cleared for another try.
 */
class LiveDataObserver(private val kind: Int, private val fragment: ChangePasswordFragment) : Observer<ChangePasswordResponse> {
    override fun onChanged(value: ChangePasswordResponse) {
        if (value.isResponseSuccessful) {
            fragment.showSuccessDialog(fragment.getString(R.string.change_password_success)) {
                NavHostFragment.findNavController(fragment).navigateUp()
            }
        } else {
            val reason = value.errors?.firstOrNull()?.message ?: fragment.getString(R.string.generic_error_msg)
            fragment.showDialog(null, reason, fragment.getString(android.R.string.ok), positiveAction = ReloadAction(fragment))
        }
    }
}

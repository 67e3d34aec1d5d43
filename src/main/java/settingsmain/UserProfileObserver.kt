package settingsmain

import com.aldania.core.features.settings.AccountDashboardFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import xf.AccountDataHolder

/** The customer's profile, loaded again: the name is kept for the session and shown on the menu. */
class UserProfileObserver(private val fragment: AccountDashboardFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val profile = (value as? UserProfileResponse)?.profileData ?: return
        AccountDataHolder.firstName = profile.firstname.orEmpty()
        AccountDataHolder.lastName = profile.lastname.orEmpty()
        fragment.binding.txtProfileLetters.text =
            fragment.getString(R.string.first_and_last_name, AccountDataHolder.firstName, AccountDataHolder.lastName)
    }
}

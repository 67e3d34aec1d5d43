package shared

import androidx.lifecycle.ViewModel
import xf.AccountDataHolder

/** State the pages of one activity share: who is signed in, for the pages' analytics. */
class SharedViewModel : ViewModel() {

    /** The signed-in customer's ids: the account's identifier and the user id. */
    class UserAccountInfo(val amsAccountId: String?, val userId: String?)

    /** The signed-in customer as the log-in left them; null before a user is known. */
    val userAccountInfo: UserAccountInfo?
        get() = AccountDataHolder.userId.takeIf { it.isNotEmpty() }?.let {
            UserAccountInfo(AccountDataHolder.accountIdentifier, it)
        }
}

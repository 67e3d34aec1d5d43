package achpullweb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.ACHPullLinkAccountRequest
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.AchPullLinkExternalAccountResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The bank-linking page's calls to the gateway: the link token of its page, linking the accounts
 * chosen on it, a linked bank's status. The page sends each call as an action on its channel; the
 * actions run one after another and answer through the page's live data.
 */
class AchPullWebViewModel : ViewModel() {
    val connection = AchPullConnection()

    /** A bank linked again (its status back to active). */
    val relinkedSuccess = MutableLiveData<Boolean>()
    /** A call that could not be made. */
    val error = MutableLiveData<Throwable>()
    /** The accounts linked. */
    val linkResult = MutableLiveData<AchPullLinkExternalAccountResponse>()
    /** The gateway refused to link the accounts chosen. */
    val outOfReach = MutableLiveData<Boolean>()
    /** The gateway refused to renew a linked bank. */
    val renewFailed = MutableLiveData<Boolean>()

    val loadPageChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    val linkAccountChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    val updateStatusChannel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        for (channel in listOf(loadPageChannel, linkAccountChannel, updateStatusChannel)) {
            viewModelScope.launch {
                for (action in channel) {
                    try {
                        action()
                    } catch (e: Exception) {
                        error.value = e
                    }
                }
            }
        }
    }

    companion object {
        /** One account to link: the page's institution with [accountId], or the page's account when null. */
        @JvmStatic
        fun buildExternalAccount(accountId: String?, params: Map<String, String>) =
            ACHPullLinkAccountRequest.ExternalAccount(params["institution_id"], params["institution_name"], accountId ?: params["account_id"])
    }
}

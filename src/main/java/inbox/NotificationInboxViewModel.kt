package inbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationUnReadCountResponse
import kotlinx.coroutines.launch
import xf.AccountDataHolder

/**
 * The account menu's messages: the count of unread inbox messages ([messageCount], loaded from
 * the gateway) and the account data the menu lists beside them ([messageData]: the session's
 * secured card accounts).
 */
class NotificationInboxViewModel : ViewModel() {
    val messageCount = MutableLiveData<Int>()
    val messageData = MutableLiveData<List<Sccaccount>>()

    init {
        viewModelScope.launch {
            val connection = object : GatewayConnection() {}
            val response = connection.fetch(
                connection.getService().getUnreadCount(connection.getGatewayHeader()),
                NotificationUnReadCountResponse::class.java
            )
            if (response.isResponseSuccessful) messageCount.value = response.unreadcount
        }
    }

    /** Hands the menu the session's secured card accounts, when it has any. */
    fun addSecuredCreditCardObject() {
        val accounts = AccountDataHolder.sccAccounts
        if (!accounts.isNullOrEmpty()) messageData.value = accounts
    }
}

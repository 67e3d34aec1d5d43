package inbox

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationUnReadCountResponse
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMarkReadRequest
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMessageResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import qf.launchApiCall
import kotlinx.coroutines.launch
import xf.AccountDataHolder

/**
 * The account menu's messages: the count of unread inbox messages ([messageCount], loaded from
 * the gateway) and the account data the menu lists beside them ([messageData]: the session's
 * secured card accounts). The inbox page's list: the page of messages last fetched ([messageResult],
 * [fetchResult]) and the messages marked read ([markResult]; those read on the page, [autoMarkResult]).
 */
class NotificationInboxViewModel : ViewModel() {
    val messageCount = MutableLiveData<Int>()
    val messageData = MutableLiveData<List<Sccaccount>>()
    val fetchResult = MutableLiveData<APICallStatus>()
    val markResult = MutableLiveData<APICallStatus>()
    val autoMarkResult = MutableLiveData<APICallStatus>()
    var messageResult: NotificationInboxMessageResponse? = null
    /** The last page asked for ([retry] asks again). */
    var lastFetch: NotificationInboxFetcher? = null
    val unreadResult: Int get() = messageCount.value ?: 0
    private val connection = object : GatewayConnection() {}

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

    fun retry() {
        lastFetch?.let { launchApiCall(fetchResult, it, NotificationInboxCallback(this)) }
    }

    /** Marks [ids] read on the server; [status] hears the answer. */
    fun markAsRead(ids: List<Int>, status: MutableLiveData<APICallStatus> = autoMarkResult) {
        if (ids.isEmpty()) return
        val request = NotificationInboxMarkReadRequest(ids.toList())
        launchApiCall(status, {
            connection.fetch(connection.getService().markNotificationInboxAsRead(request, connection.getGatewayHeader()),
                NotificationInboxMessageResponse::class.java)
        }, { })
    }

    companion object {
        /** The title of the message category [key] (an unknown key reads as category 12). */
        @JvmStatic
        fun getCategory(context: Context, key: Int): String {
            val id = context.resources.getIdentifier("inbox_category_$key", "string", context.packageName)
            return context.getString(if (id != 0) id else com.aldania.go2bank.R.string.inbox_category_12)
        }
    }
}

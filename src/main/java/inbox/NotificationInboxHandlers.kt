package inbox

import androidx.lifecycle.Observer
import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView
import com.aldania.core.features.inbox.NotificationInboxFragment
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMessageResponse
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMessageResponse.InboxMessage
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayConnection
import kotlin.coroutines.Continuation

/** One page of the inbox ([page] of [pageSize] messages, of the category [categoryKey]; 0 is all) from the gateway. */
class NotificationInboxFetcher(
    private val viewModel: NotificationInboxViewModel,
    private val page: Int,
    private val categoryKey: Int,
    private val pageSize: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> NotificationInboxMessageResponse {
    override suspend fun invoke(): NotificationInboxMessageResponse {
        viewModel.lastFetch = this
        val connection = object : GatewayConnection() {}
        return connection.fetch(
            connection.getService().getNotificationInboxMessage(categoryKey = categoryKey, offset = page * pageSize,
                limit = pageSize, headers = connection.getGatewayHeader()),
            NotificationInboxMessageResponse::class.java
        )
    }
}

/** Keeps the page fetched for the list. */
class NotificationInboxCallback(private val viewModel: NotificationInboxViewModel) : (NotificationInboxMessageResponse) -> Unit {
    override fun invoke(response: NotificationInboxMessageResponse) {
        viewModel.messageResult = response
    }
}

/** The inbox's answers: [kind] 0 a page fetched (shown), 1 messages marked read (the list asked again). */
class NotificationInboxObserver(private val fragment: NotificationInboxFragment, private val kind: Int) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        val success = value.isSuccessWithFirstTime() ?: return
        fragment.binding?.recyclerView?.setPullLoadMoreCompleted()
        if (kind == 1 && success) {
            fragment.markedIds.clear()
            fragment.loadMessages()
        } else fragment.renderMessages(success)
    }
}

/** A message's tap: it counts as read (sent when the page closes). */
class ItemOnListener(private val fragment: NotificationInboxFragment) : (InboxMessage) -> Unit {
    override fun invoke(message: InboxMessage) {
        if (message.isread) return
        message.isread = true
        fragment.readMessageIds.add(message.messagekey)
        fragment.notificationInboxAdapter.notifyDataSetChanged()
    }
}

/** A message's "Mark as read": marked on the server at once. */
class ItemMarkReadListener(private val fragment: NotificationInboxFragment) : (InboxMessage) -> Unit {
    override fun invoke(message: InboxMessage) {
        fragment.markedIds.add(message.messagekey)
        fragment.viewModel.markAsRead(fragment.markedIds, fragment.viewModel.markResult)
    }
}

/** A message's "Delete": taken off the list shown (the gateway has no call to delete a message). */
class ItemDeleteListener(private val fragment: NotificationInboxFragment) : (InboxMessage) -> Unit {
    override fun invoke(message: InboxMessage) {
        fragment.messages.remove(message)
        fragment.notificationInboxAdapter.notifications.remove(message)
        fragment.notificationInboxAdapter.notifyDataSetChanged()
    }
}

/** The list pulled down asks for the first page again; scrolled to its end, for the next one while there are more. */
class PullLoadMoreListener(private val fragment: NotificationInboxFragment) : PullLoadMoreRecyclerView.PullLoadMoreListener {
    override fun onRefresh() {
        fragment.currentPage = 0
        fragment.loadMessages()
    }

    override fun onLoadMore() {
        if (!fragment.hasMoreMessages) return fragment.binding?.recyclerView?.setPullLoadMoreCompleted() ?: Unit
        fragment.currentPage++
        fragment.loadMessages()
    }
}

/** The filter dialog's Apply: the list of the category picked ([categoryName] index -> [categoryMaps] key), from its first page. */
class FilterApplyListener(
    private val fragment: NotificationInboxFragment,
    private val categoryMaps: Map<String, Int>,
    private val categoryName: Array<String>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.selectedFilterIndex = index
        fragment.filterType = categoryMaps[categoryName[index]] ?: 0
        fragment.currentPage = 0
        fragment.loadMessages()
    }
}

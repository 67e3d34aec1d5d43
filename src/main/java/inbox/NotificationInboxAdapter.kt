/*
 * Binds each inbox message to a row of the notification_inbox_item layout and passes the row's
 * taps to the three listeners given at construction. It shows the public notifications list, which
 * callers fill and change themselves before calling notifyDataSetChanged (as ItemDeleteListener
 * does). Each bind looks the views up again and sets new click listeners, so a recycled row acts
 * only for the message bound to it last.
 */
package inbox

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMessageResponse.InboxMessage

/** The inbox's rows: a message's subject (bold while unread), category, date and text, with its Mark as read and Delete. */
class NotificationInboxAdapter(
    private val itemDeleteListener: ItemDeleteListener,
    private val itemMarkReadListener: ItemMarkReadListener,
    private val itemOnListener: ItemOnListener
) : RecyclerView.Adapter<NotificationInboxAdapter.MessageHolder>() {
    val notifications = ArrayList<InboxMessage>()

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_inbox_item, parent, false))

    override fun getItemCount() = notifications.size

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = notifications[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.inbox_item_subject).apply {
            text = message.subject
            // The subject turns from bold to normal only when the row is bound again after isread
            // changes, which ItemOnListener triggers by notifying the adapter.
            setTypeface(null, if (message.isread) Typeface.NORMAL else Typeface.BOLD)
        }
        // Null parts are dropped: a category "Alerts" with no date reads "Alerts", and both null
        // gives empty text.
        view.findViewById<TextView>(R.id.inbox_item_category).text = listOfNotNull(message.category, message.createdate).joinToString(" · ")
        view.findViewById<TextView>(R.id.inbox_item_message).text = message.message
        view.findViewById<View>(R.id.inbox_item_mark_read).apply {
            // An already read message has no Mark as read button, and GONE leaves no gap for it.
            visibility = if (message.isread) View.GONE else View.VISIBLE
            setOnClickListener { itemMarkReadListener(message) }
        }
        view.findViewById<View>(R.id.inbox_item_delete).setOnClickListener { itemDeleteListener(message) }
        view.setOnClickListener { itemOnListener(message) }
    }
}

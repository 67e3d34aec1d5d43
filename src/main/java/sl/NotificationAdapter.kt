/*
 * Binds each default setting to a row whose status line lists the names of its active channels, or
 * shows the off text. Changing resourceData or notificationsEnabled does not redraw the list by
 * itself; the caller has to notify the adapter.
 */
package sl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationDefaultResponse
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationEnrollmentResponse
import ul.NotificationDetailViewModel

/**
 * The notification types of the settings page ([resourceData]): each with its name, what it tells
 * and the channels it reaches the customer on, or that it is off. Push counts only while the phone
 * lets the app notify ([notificationsEnabled]). A tap hands the type to [itemClickListener].
 */
class NotificationAdapter(val context: Context, private val viewModel: NotificationDetailViewModel) :
    RecyclerView.Adapter<NotificationAdapter.Holder>() {

    var resourceData: List<NotificationDefaultResponse.DefaultSettings> = emptyList()
    /**
     * Defaults to true, so push counts until told otherwise.
     */
    var notificationsEnabled = true
    /**
     * This is read at tap time, so a listener set after binding still receives taps.
     */
    var itemClickListener: ((NotificationDefaultResponse.DefaultSettings) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.notification_name)
        val description: TextView = view.findViewById(R.id.notification_description)
        val status: TextView = view.findViewById(R.id.notification_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_notification_setting, parent, false))

    override fun getItemCount(): Int = resourceData.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val setting = resourceData[position]
        holder.name.text = setting.notificationname
        holder.description.text = setting.description
        // Keeps only active channels and drops push while notificationsEnabled is false; for
        // example, active mobile and push with notifications disabled leaves just the mobile name.
        val channels = setting.notificationchannels.orEmpty()
            .filter { it.isactive && (it.channel != NotificationEnrollmentResponse.NOTIFICATION_PUSH || notificationsEnabled) }
            .map { channelName(it.channel) }
        // The off text shows when the setting is unchecked or when the filter left no channel,
        // even if the setting is checked.
        holder.status.text = if (!setting.isChecked || channels.isEmpty()) context.getString(R.string.notification_setting_off)
            else channels.joinToString(", ")
        holder.itemView.setOnClickListener { itemClickListener?.invoke(setting) }
    }

    /**
     * Maps mobile and email to their names; any other channel value, push or unknown, gets the
     * push name.
     */
    private fun channelName(channel: Int): String = context.getString(
        when (channel) {
            NotificationEnrollmentResponse.NOTIFICATION_MOBILE -> R.string.notification_setting_text
            NotificationEnrollmentResponse.NOTIFICATION_EMAIL -> R.string.notification_setting_email
            else -> R.string.notification_setting_push
        }
    )
}

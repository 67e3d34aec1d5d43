package sl

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import ul.NotificationDetailViewModel

/**
 * The amounts a notification type can be set to ([items]; the last is the amount set outside them,
 * or "" for another amount). Tapping an offered amount sets the type to it ([selectedPosition]);
 * the last one hands its amount to [onAmountClick] to type another.
 */
class SettingValueAdapter(private val viewModel: NotificationDetailViewModel, private val type: Int) :
    RecyclerView.Adapter<SettingValueAdapter.Holder>() {

    val items = ArrayList<String>()
    var selectedPosition = -1
    var onAmountClick: ((String) -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_amount, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val amount = items[position]
        val context = holder.text.context
        holder.text.text = if (amount.isEmpty()) context.getString(R.string.notification_setting_other_amount)
            else context.getString(R.string.notification_setting_amount, amount)
        holder.text.isSelected = position == selectedPosition
        holder.text.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == items.size - 1) {
                onAmountClick?.invoke(items[at])
            } else {
                selectedPosition = at
                viewModel.setAmount(type, items[at])
                notifyDataSetChanged()
            }
        }
    }
}

package managecards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/**
 * The rows of the linked cards and accounts page: a debit card (its bank, network and last four) or a
 * bank account (its bank, account type and last four), each with a Remove link.
 */
class CardListAdapter : RecyclerView.Adapter<CardListAdapter.CardViewHolder>() {

    /** A row's card or account handed to the page. */
    interface CardClickListener {
        fun onCardClicked(item: CardItem)
    }

    /** Told when the rows change, so the page's heading counts them again. */
    interface TitleUpdateListener {
        fun onItemsChanged()
    }

    /** A debit card row's Remove. */
    var cardClickListener: CardClickListener? = null
    /** A bank account row tapped. */
    var editBankAccountClickListener: CardClickListener? = null
    /** A bank account row's Remove. */
    var bankAccountActionListener: CardClickListener? = null
    var titleUpdateListener: TitleUpdateListener? = null

    private var items: List<CardItem> = emptyList()

    fun submit(list: List<CardItem>) {
        items = list
        notifyDataSetChanged()
        titleUpdateListener?.onItemsChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_linked_card, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        val bank = item.bankaccountreferenceid != null
        val context = holder.itemView.context
        holder.name.text = item.bankname
        holder.detail.text = context.getString(
            R.string.manage_linked_item_detail,
            (if (bank) item.bankaccountsubtype else item.network).orEmpty(),
            item.pan.orEmpty().takeLast(4)
        )
        if (bank) {
            holder.itemView.setOnClickListener { editBankAccountClickListener?.onCardClicked(item) }
            holder.remove.setOnClickListener { bankAccountActionListener?.onCardClicked(item) }
        } else {
            holder.itemView.setOnClickListener(null)
            holder.remove.setOnClickListener { cardClickListener?.onCardClicked(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.linked_card_name)
        val detail: TextView = view.findViewById(R.id.linked_card_detail)
        val remove: TextView = view.findViewById(R.id.linked_card_remove)
    }
}

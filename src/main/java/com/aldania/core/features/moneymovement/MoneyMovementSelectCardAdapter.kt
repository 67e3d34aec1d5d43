package com.aldania.core.features.moneymovement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/**
 * The rows of the select-card pages: a source of money (type 2 a linked bank, 3 a linked debit card) or an
 * action (1 link a bank, 5 add a debit card, 6 cash at a store), each with its fee, what it does and how soon.
 * A source's tap goes to [onCardClickListener], an action's to [onOptionClickListener]. The rows show no info,
 * edit or ACH tips buttons, so [onInfoClickListener], [onEditClickHandler] and [onImproveAchClickListener] wait.
 */
class MoneyMovementSelectCardAdapter(private val context: Context) :
    RecyclerView.Adapter<MoneyMovementSelectCardAdapter.RowHolder>() {

    data class MoneyMovementSelectCardItem(
        val item: CardItem, val fee: String, val description: String, val time: String, val type: Int
    )

    var onCardClickListener: ((MoneyMovementSelectCardItem) -> Unit)? = null
    var onOptionClickListener: ((MoneyMovementSelectCardItem) -> Unit)? = null
    var onInfoClickListener: ((MoneyMovementSelectCardItem) -> Unit)? = null
    var onEditClickHandler: ((MoneyMovementSelectCardItem) -> Unit)? = null
    var onImproveAchClickListener: (() -> Unit)? = null
    /** Any row's tap and long press (the out page's listeners), after the ones above. */
    var itemClickListener: ((MoneyMovementSelectCardItem) -> Unit)? = null
    var itemLongClickListener: ((MoneyMovementSelectCardItem) -> Boolean)? = null

    private var items: List<MoneyMovementSelectCardItem> = emptyList()

    fun updateItems(list: List<MoneyMovementSelectCardItem>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.item_money_movement_select_card, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = items[position]
        val card = row.item
        val source = row.type == 2 || row.type == 3
        holder.title.text = if (source) context.getString(R.string.money_transfer_card_format, card.bankname.orEmpty(),
            card.pan.orEmpty().takeLast(4)) else card.bankname
        holder.fee.text = row.fee
        holder.description.text = row.description
        holder.time.text = row.time
        holder.itemView.setOnClickListener {
            (if (source) onCardClickListener else onOptionClickListener)?.invoke(row)
            itemClickListener?.invoke(row)
        }
        holder.itemView.setOnLongClickListener { itemLongClickListener?.invoke(row) == true }
    }

    override fun getItemCount() = items.size

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.select_card_title)
        val fee: TextView = view.findViewById(R.id.select_card_fee)
        val description: TextView = view.findViewById(R.id.select_card_description)
        val time: TextView = view.findViewById(R.id.select_card_time)
    }
}

/*
 * Builds a mixed list: an optional header view at position 0, then the rows passed to setData.
 * Each row position is offset by headerCount, so the header's presence shifts every transaction
 * index by one. A tap uses the fragment's nav controller and passes the transaction id and
 * accountIdentifier as arguments.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.Transaction
import zm.DateFormatter
import zm.MoneyFormatter

/**
 * The secured card hub's list: its header ([headerView], the card's summary) then the card
 * account's transactions (description, date, signed amount). A row's tap opens its details
 * through [detailActionId] when the page has that action.
 */
class SccTransactionAdapter(private val fragment: Fragment, var accountIdentifier: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var headerView: View? = null
    var detailActionId: Int = 0
    private val rows = ArrayList<Any>()

    fun setData(list: List<Any>) {
        rows.clear()
        rows.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * This is read again on every count and type query, so setting headerView shifts all
     * positions. Nothing here notifies the list of that change.
     */
    private val headerCount get() = if (headerView != null) 1 else 0

    override fun getItemCount(): Int = headerCount + rows.size

    override fun getItemViewType(position: Int): Int = if (position < headerCount) TYPE_HEADER else TYPE_TRANSACTION

    /**
     * The header is the caller's own view, not one that is inflated. It is detached from any
     * current parent first, because a view can have only one parent. It then gets full-width list
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            (headerView!!.parent as? ViewGroup)?.removeView(headerView)
            headerView!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            object : RecyclerView.ViewHolder(headerView!!) {}
        } else {
            TransactionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hub_transaction, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is TransactionHolder) return
        // For example, with a header, position 3 reads rows[2]. Rows that are not Transaction
        // objects stay unbound.
        val transaction = rows[position - headerCount] as? Transaction ?: return
        holder.description.text = transaction.description.orEmpty()
        holder.date.text = transaction.transactionDate?.let { DateFormatter.formatDate(it) }.orEmpty()
        // A null amount is formatted as zero.
        holder.amount.text = MoneyFormatter.formatAmount(transaction.amount ?: java.math.BigDecimal.ZERO, transaction.isCredit)
        holder.itemView.setOnClickListener {
            val navController = fragment.findNavController()
            // The action is looked up at tap time against the current destination. If
            // detailActionId is not an action there, or the page has already navigated away, the
            // tap does nothing.
            if (navController.currentDestination?.getAction(detailActionId) != null) {
                navController.navigate(detailActionId, bundleOf(
                    "transactionId" to transaction.transactionid,
                    "accountIdentifier" to accountIdentifier
                ))
            }
        }
    }

    class TransactionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val description: TextView = view.findViewById(R.id.hub_transaction_description)
        val date: TextView = view.findViewById(R.id.hub_transaction_date)
        val amount: TextView = view.findViewById(R.id.hub_transaction_amount)
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_TRANSACTION = 1
    }
}

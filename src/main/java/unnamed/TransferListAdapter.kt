package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.features.checkingaccount.CheckingAccountHubFragment
import com.aldania.core.features.checkingaccount.CheckingAccountViewModel
import com.aldania.go2bank.R
import com.aldania.baseuilib.commoncomponent.transaction.TransferDetailModel
import com.aldania.networkcorelib.connections.account.data.Transaction
import zm.DateFormatter
import zm.MoneyFormatter

/**
 * An account's transactions as a list: a header row ([CheckingAccountViewModel.TransactionHeader])
 * then transaction rows (description, date, signed amount). The rows are the ones given to
 * [setItems]; until then, on the account hub, the hub's transactions ([refreshDataLoaded]: the
 * rows its paged loads brought). A row's tap opens its details through [actionId] with the
 * transaction's and account's identifiers.
 */
class TransferListAdapter(private val fragment: Fragment, private val accountIdentifier: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var actionId: Int = 0
    private var items: List<Any?>? = null

    private val rows: List<Any?>
        get() = items ?: ((fragment as? BaseMvvmFragment<*>)?.viewModel as? CheckingAccountViewModel)?.transactions?.value.orEmpty()

    fun setItems(list: List<Any?>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    /** The hub's paged load is done: list the rows it brought. */
    fun refreshDataLoaded() {
        (fragment as? CheckingAccountHubFragment)?.hubViewModel?.pagedItems?.value?.let { items = ArrayList(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is Transaction) TYPE_TRANSACTION else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TRANSACTION) {
            TransactionHolder(inflater.inflate(R.layout.item_hub_transaction, parent, false))
        } else {
            HeaderHolder(inflater.inflate(R.layout.item_hub_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]
        when (holder) {
            is HeaderHolder -> holder.title.setText(
                if (item == CheckingAccountViewModel.TransactionHeader.PENDING) R.string.hub_transactions_pending
                else R.string.hub_transactions_posted
            )
            is TransactionHolder -> {
                val transaction = item as Transaction
                holder.description.text = transaction.description.orEmpty()
                holder.date.text = transaction.transactionDate?.let { DateFormatter.formatDate(it) }.orEmpty()
                holder.amount.text = MoneyFormatter.formatAmount(transaction.amount ?: java.math.BigDecimal.ZERO, transaction.isCredit)
                holder.itemView.setOnClickListener { openDetails(transaction) }
            }
        }
    }

    private fun openDetails(transaction: Transaction) {
        val navController = fragment.findNavController()
        // The details page is reached only through an action of the page showing the list.
        if (navController.currentDestination?.getAction(actionId) == null) return
        // The details page takes the row as a transfer (a transfer's own details come from the gateway).
        val model = TransferDetailModel(transferId = transaction.transferIdentifier, displayName = transaction.description,
            amount = transaction.amount, toAccount = if (transaction.isPendding) "pending" else "posted",
            transferMethod = transaction.transactionType, scheduled = false, extraInfo = accountIdentifier)
        model.updatedDate = transaction.transactionDate
        navController.navigate(actionId, bundleOf(
            "transactionId" to transaction.transactionid,
            "accountIdentifier" to accountIdentifier,
            "intent_p2p_transfer_mode" to model
        ))
    }

    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.hub_header_title)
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

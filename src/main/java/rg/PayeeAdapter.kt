/*
 * Flattens an alphabetical payee list into rows of two kinds, a letter String heading and a
 * BillPayee. Each kind is shown with its own binding.
 */
package rg

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import sg.ItemBillPayPayeeBinding
import sg.ItemBillPayeeSpecficBinding

/**
 * The customer's payees by name under the letter they start with (item_bill_payee_specfic), each
 * row its name and account (item_bill_pay_payee); a tap hands the payee to [onClick].
 */
class PayeeAdapter(private val context: Context, private val onClick: (BillPayee) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<BillPayee> = emptyList()
        set(value) {
            field = value
            // A heading goes before the first payee and before each payee whose upLetter differs
            // from the one before, so payees sorted by letter give one heading per letter. For
            // example, Ann (A), Bob (B) and Bill (B) become "A", Ann, "B", Bob, Bill. Setting
            // items sends no change notification from here.
            rows = value.flatMapIndexed { i, payee ->
                if (i == 0 || value[i - 1].upLetter != payee.upLetter) listOf<Any>(payee.upLetter, payee) else listOf<Any>(payee)
            }
        }
    private var rows: List<Any> = emptyList()

    class LetterHolder(val binding: ItemBillPayeeSpecficBinding) : RecyclerView.ViewHolder(binding.root)
    class PayeeHolder(val binding: ItemBillPayPayeeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any String row is a heading and gets type 0; every other row is a payee and gets type 1.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) LetterHolder(ItemBillPayeeSpecficBinding.inflate(inflater, parent, false))
        else PayeeHolder(ItemBillPayPayeeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (holder is LetterHolder) {
            holder.binding.setLetter(row as String)
            holder.binding.executePendingBindings()
        } else if (holder is PayeeHolder) {
            val payee = row as BillPayee
            holder.binding.setItem(payee)
            holder.binding.executePendingBindings()
            // The listener captures the payee bound here, so a tap hands over that payee object.
            holder.binding.root.setOnClickListener { onClick(payee) }
        }
    }

    override fun getItemCount() = rows.size
}

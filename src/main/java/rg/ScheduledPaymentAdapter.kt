/*
 * Binds each BillPayment in items to a payment detail row and hands the payment object itself to
 * onClick on a tap; kind is stored and readable by callers.
 */
package rg

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldania.networkcorelib.connections.billpay.data.BillPayment
import sg.ItemBillerPaymentDetailBinding

/** A payee's payments of one kind ([kind] 1 scheduled, 2 to come, 3 made); a tap hands the payment to [onClick]. */
class ScheduledPaymentAdapter(private val context: Context, val kind: Int, private val onClick: (BillPayment) -> Unit) :
    RecyclerView.Adapter<ScheduledPaymentAdapter.Holder>() {
    /**
     * Reassigning items replaces the whole list; the adapter reads it on every bind and on every
     * count.
     */
    var items: List<BillPayment> = emptyList()

    class Holder(val binding: ItemBillerPaymentDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemBillerPaymentDetailBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val payment = items[position]
        holder.binding.setItem(payment)
        holder.binding.executePendingBindings()
        // The payment object is captured at bind time, so a tap hands over the payment this row
        // shows.
        holder.binding.root.setOnClickListener { onClick(payment) }
    }

    override fun getItemCount() = items.size
}

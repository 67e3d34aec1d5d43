/*
 * Binds each BillPayment in items to one row and, on a tap, passes that payment's
 * paymentIdentifier to onClick.
 */
package rg

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldania.networkcorelib.connections.billpay.data.BillPayment
import sg.ItemBillPaymentScheduledHistoryBinding

/** The dashboard's payments: payee, amount and date; a tap opens the payment by its identifier. */
class PaymentsAdapter(private val context: Context, private val onClick: (String) -> Unit) :
    RecyclerView.Adapter<PaymentsAdapter.Holder>() {
    /**
     * Read on every bind and count, so a replaced or changed list shows only after the adapter is
     * notified.
     */
    var items: ArrayList<BillPayment> = ArrayList()

    class Holder(val binding: ItemBillPaymentScheduledHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemBillPaymentScheduledHistoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val payment = items[position]
        holder.binding.setItem(payment)
        holder.binding.executePendingBindings()
        // The identifier is captured at bind time, so the tap reports the payment this row was
        // bound to, even if items changed since.
        holder.binding.root.setOnClickListener { onClick(payment.paymentIdentifier) }
    }

    override fun getItemCount() = items.size
}

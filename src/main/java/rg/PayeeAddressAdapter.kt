/*
 * Shows a biller's addresses from the mutable items list, one ItemChooseAddressBinding row each,
 * and reports taps by position.
 */
package rg

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import sg.ItemChooseAddressBinding

/** A biller's addresses; a tap hands the address's position to [onClick]. */
class PayeeAddressAdapter(private val context: Context, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<PayeeAddressAdapter.Holder>() {
    val items = ArrayList<BillPayee>()

    class Holder(val binding: ItemChooseAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemChooseAddressBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setItem(items[position])
        holder.binding.executePendingBindings()
        // The position is read at tap time, not at bind time, so it follows later moves;
        // RecyclerView gives NO_POSITION (-1) once the row has left the adapter.
        holder.binding.root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}

/*
 * Binds TransferDetailsViewModel detail items to label and value rows. Callers fill the public
 * items list, and they must notify the adapter themselves.
 */
package uk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import vk.TransferDetailsViewModel

/** A transfer's detail rows: each its label and value. */
class DetailsAdapter : RecyclerView.Adapter<DetailsAdapter.Holder>() {
    val items = ArrayList<TransferDetailsViewModel.DetailItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.detail_label)
        val value: TextView = view.findViewById(R.id.detail_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_transfer_detail, parent, false))

    /**
     * The list is read at each bind, so a row shows whatever the list holds at that position at
     * that moment.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = items[position].label
        holder.value.text = items[position].value
    }

    override fun getItemCount(): Int = items.size
}

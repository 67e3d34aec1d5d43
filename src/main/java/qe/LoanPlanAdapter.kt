/*
 * Lists plan rows in a RecyclerView: each row is inflated from the plan table layout, bound to its
 * label, value and description, and a tap passes that row to onRowClick.
 */
package qe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import ve.PlanDetailRow

/** The set-up page's plan table ([items]); a tapped row goes to [onRowClick]. */
class LoanPlanAdapter(private val onRowClick: (PlanDetailRow) -> Unit) : RecyclerView.Adapter<LoanPlanAdapter.Holder>() {

    /**
     * Not observed: after changing it, the caller must notify the adapter before rows refresh.
     */
    val items = ArrayList<PlanDetailRow>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.plan_label)
        val value: TextView = view.findViewById(R.id.plan_value)
        val desc: TextView = view.findViewById(R.id.plan_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_cbl_plan_table, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = items[position]
        holder.label.text = row.label
        holder.value.text = row.value
        holder.desc.text = row.desc
        // Set on every bind, since reused holders keep the last row's visibility; an empty or null
        // description hides its line.
        holder.desc.visibility = if (row.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onRowClick(row) }
    }
}

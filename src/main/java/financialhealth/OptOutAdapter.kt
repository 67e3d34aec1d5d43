/*
 * Shows the opt-out reasons from a string resource as checkboxes and keeps the ticked ones in
 * selected. Binding restores each box from selected and updates it on tap, and the listener hears
 * a tap that leaves at least one reason ticked.
 */
package financialhealth

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R

/** The reasons for leaving financial health, each a box to tick; [selected] holds the ticked ones. */
class OptOutAdapter : RecyclerView.Adapter<OptOutAdapter.Holder>() {
    class Holder(val box: CheckBox) : RecyclerView.ViewHolder(box)

    private var reasons: List<String> = emptyList()
    /**
     * Insertion-ordered set: ticks stay in the order made, and a reason is held at most once.
     */
    val selected = LinkedHashSet<String>()
    private var listener: (() -> Unit)? = null

    fun setAnswerSelectedListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Loaded only on attach, so the count is zero until a RecyclerView uses this adapter.
        reasons = recyclerView.resources.getStringArray(R.array.financial_health_opt_out_reasons).toList()
    }

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reason = reasons[position]
        // Clears the recycled holder's old listener, so restoring isChecked below does not edit
        // selected for another reason.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = reason
        holder.box.isChecked = reason in selected
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(reason) else selected.remove(reason)
            // Fires only while something is ticked; unticking the last reason does not notify.
            if (selected.isNotEmpty()) listener?.invoke()
        }
    }
}

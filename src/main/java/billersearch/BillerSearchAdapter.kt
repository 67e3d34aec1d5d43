/*
 * Shows one row for each group in billerGroups, inflated from the global payee item layout and
 * bound to its group, and hands the tapped group to onClick. The adapter reads billerGroups
 * directly for position and count, so whoever replaces the list must notify the adapter.
 */
package billersearch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sg.ItemGlobalPayeeBinding

/** The billers found for [searchHead], a row a name; a tap hands the group to [onClick]. */
class BillerSearchAdapter(private val context: Context, private val onClick: (BillerGroup) -> Unit) :
    RecyclerView.Adapter<BillerSearchAdapter.Holder>() {
    var billerGroups: ArrayList<BillerGroup> = ArrayList()
    var searchHead: String = ""

    class Holder(val binding: ItemGlobalPayeeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemGlobalPayeeBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = billerGroups[position]
        holder.binding.setItem(group)
        /**
         * Binds at once instead of on the next frame, so a recycled row never briefly shows the
         * previous group.
         */
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { onClick(group) }
    }

    override fun getItemCount() = billerGroups.size
}

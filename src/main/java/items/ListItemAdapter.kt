/*
 * Shows each ListItem as a row of the item_list_option layout with its title and optional
 * subtitle, and a tap anywhere on the row runs that item's onClick. The list is fixed at
 * construction, and the adapter has no way to change it.
 */
package items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R

/** Shows a list of options ([ListItem]); a tap on a row runs its action. */
class ListItemAdapter(private val items: List<ListItem>) : RecyclerView.Adapter<ListItemAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.list_item_title)
        val subtitle: TextView = view.findViewById(R.id.list_item_subtitle)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_option, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        // A null or empty subtitle hides its line with GONE, so the row leaves no space for it.
        holder.subtitle.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.contentDescription = item.title
        holder.itemView.setOnClickListener { item.onClick() }
    }
}

package settingsmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import settingsmain.SettingsBaseFragment

/** The rows of an account menu list; a tap on a row runs the menu page's action for its type. */
class MenuAdapter(private val fragment: SettingsBaseFragment) : RecyclerView.Adapter<MenuAdapter.RowHolder>() {

    val items = ArrayList<MenuItemData>()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.menu_item_title)
        val description: TextView = view.findViewById(R.id.menu_item_description)
        val message: TextView = view.findViewById(R.id.menu_item_message)
    }

    /** Adds a row at the end of the list. */
    fun addItem(item: MenuItemData) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /** Shows the rows again (after their data changed). */
    fun refresh() = notifyDataSetChanged()

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_settings_menu, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val data = items[position]
        holder.title.text = data.title
        val description = data.item.description?.content
        holder.description.text = description
        holder.description.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.message.text = data.message
        holder.message.visibility = if (data.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.contentDescription = data.title
        holder.itemView.setOnClickListener { fragment.onMenuItemSelected(data.type) }
    }
}

/*
 * Fills a list view's rows from ManageCardItem string resources, reusing a recycled row when the
 * list offers one.
 */
package cardlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.aldania.go2bank.R

/** The manage card page's list of actions: each row its title and description. */
class ManageCardListAdapter(private val context: Context, private val items: List<ManageCardItem>) : BaseAdapter() {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ManageCardItem = items[position]

    /**
     * The position doubles as the id, so an id follows its row only while the list keeps its
     * order.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is filled again as it stands; otherwise the layout is inflated
        // unattached, because the list view attaches the row itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_manage_card, parent, false)
        val item = items[position]
        // Read without format arguments; every row except card swap shows this text.
        val title = context.getString(item.titleRes)
        // The card swap row names the brand's card in its title.
        view.findViewById<TextView>(R.id.manage_card_item_title).text =
            if (item.titleRes == R.string.manage_card_card_swap_title) context.getString(item.titleRes, context.getString(R.string.app_name)) else title
        view.findViewById<TextView>(R.id.manage_card_item_description).text = context.getString(item.descriptionRes)
        return view
    }
}

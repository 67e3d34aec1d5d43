/*
 * Feeds a pager with one page per rule. Each page layout's root must itself be a TextView, because
 * onCreateViewHolder casts the inflated view and fails otherwise.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.automoneymovement.data.AmmRule

/** The auto-pay summary's pager: one page a rule, with its name. */
class AutoPayListAdapter(private val rules: List<AmmRule>) : RecyclerView.Adapter<AutoPayListAdapter.Page>() {
    class Page(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page =
        Page(LayoutInflater.from(parent.context).inflate(R.layout.item_auto_pay_page, parent, false) as TextView)

    override fun getItemCount(): Int = rules.size

    override fun onBindViewHolder(holder: Page, position: Int) {
        // The rule name is assigned as it is, so a null name leaves the page blank.
        holder.name.text = rules[position].ammrulename
    }
}

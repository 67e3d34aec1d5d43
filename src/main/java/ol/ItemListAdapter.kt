package ol

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import xf.AccountDataHolder

/**
 * The select card page's list of one kind of account: [type] 1 lists deposit (DDA) accounts by their
 * debit card, 2 secured credit card accounts by their card. A tap on a row hands its account to
 * [onAccountClick] or [onSccClick].
 */
class ItemListAdapter<T>(private val type: Int) : RecyclerView.Adapter<ItemListAdapter.Holder>() {
    val items: MutableList<T> = ArrayList()
    var onAccountClick: ((DDAAccountsResponse.DDAAccountInfo) -> Unit)? = null
    var onSccClick: ((Sccaccount) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.select_card_item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_card, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        if (type == 1) {
            val account = item as DDAAccountsResponse.DDAAccountInfo
            holder.title.text = context.getString(R.string.debit_card_last_four, account.last4pan ?: "")
            holder.itemView.setOnClickListener { onAccountClick?.invoke(account) }
        } else {
            val account = item as Sccaccount
            holder.title.text = context.getString(R.string.secured_credit_card_last_four, AccountDataHolder.getLast4Pan(account) ?: "")
            holder.itemView.setOnClickListener { onSccClick?.invoke(account) }
        }
    }
}

/*
 * Shows adapterVm's transactions, or a single empty row when the loaded list is empty. adapterVm
 * must be set before the adapter is attached to a RecyclerView, because attaching starts observing
 * its items; detaching stops it. Each emission replaces the rows whole and refreshes the list.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.aldania.networkcorelib.connections.account.data.Transaction
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import vault.VaultDataViewModel
import vaultbinding.ItemTransactionEmptyBinding
import vaultbinding.ItemTransactionVaultBinding
import viewmodel.VaultTransactionViewModel

/**
 * A vault's history: one row a transaction of [adapterVm] (what it was, its date, the amount: into
 * the vault with "+", out with "-"), or one row saying there is none yet. It follows the loaded
 * transactions while it is in a list.
 */
class VaultTransactionAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var vault: VaultResponse.Vault? = null
    var vaultViewModel: VaultDataViewModel? = null
    lateinit var adapterVm: VaultTransactionViewModel

    private var rows: List<Transaction> = emptyList()
    private val itemsObserver = Observer<List<Transaction>> {
        rows = it
        notifyDataSetChanged()
    }

    class TransactionHolder(val binding: ItemTransactionVaultBinding) : RecyclerView.ViewHolder(binding.root)
    class EmptyHolder(val binding: ItemTransactionEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        /**
         * observeForever has no lifecycle, so only the removal on detach stops updates. If the
         * items already hold a value, it is delivered to the observer right away.
         */
        adapterVm.items.observeForever(itemsObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapterVm.items.removeObserver(itemsObserver)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * For example, no transactions gives a count of 1 (the empty row), and three transactions give
     * 3.
     */
    override fun getItemCount(): Int = if (rows.isEmpty()) 1 else rows.size

    override fun getItemViewType(position: Int): Int = if (rows.isEmpty()) TYPE_EMPTY else TYPE_TRANSACTION

    /**
     * Inflates with the context passed to the constructor, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_EMPTY) EmptyHolder(ItemTransactionEmptyBinding.inflate(inflater, parent, false))
        else TransactionHolder(ItemTransactionVaultBinding.inflate(inflater, parent, false))
    }

    /**
     * The empty row needs no binding. A transaction row passes the whole transaction to its
     * data-binding layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is TransactionHolder) return
        holder.binding.transaction = rows[position]
    }

    companion object {
        const val TYPE_TRANSACTION = 0
        const val TYPE_EMPTY = 1
    }
}

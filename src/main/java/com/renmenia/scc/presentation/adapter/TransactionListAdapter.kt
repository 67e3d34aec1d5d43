/*
 * Shows transactions in a RecyclerView: each submitted list is diffed with
 * TransactionDiffCallback, every new row gets a view holder that carries the shared theme and
 * click handler, and binding fills that holder from the item at its position.
 */
package com.renmenia.scc.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.theme.model.ThemeModel

internal class TransactionListAdapter(
    val theme: ThemeModel,
    val onClick: (AccountTransaction) -> Unit
) : ListAdapter<AccountTransaction, TransactionViewHolder>(
    TransactionDiffCallback
) {

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder.from(
            theme = theme,
            parent = parent,
            onViewHolderClick = onClick
        )
    }
}

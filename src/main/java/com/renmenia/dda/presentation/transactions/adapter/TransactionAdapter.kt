/*
 * Shows paged account transactions as rows, with one TransactionViewHolder per row, and passes row
 * clicks to onClick. It also tracks the holder bound at the last position, so the final row's
 * divider is hidden.
 */
package com.renmenia.dda.presentation.transactions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.dda.databinding.ProfileHeaderBinding
import com.renmenia.theme.model.ThemeModel

internal class TransactionAdapter(val theme: ThemeModel?, val onClick: (AccountTransaction) -> Unit) : PagingDataAdapter<AccountTransaction, RecyclerView.ViewHolder>(TransactionDiffCallback) {
    /**
     * The holder whose divider was last hidden. When a different holder is bound as the last row,
     * this one shows its divider again.
     */
    var lastBoundHolder: TransactionViewHolder? = null

    val viewHolderClick: (AccountTransaction) -> Unit = { item: AccountTransaction ->
        onClick(item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TransactionViewHolder
        val item = getItem(position)
        // getItem can return null, and then the holder is left unchanged.
        if (item != null) {
            viewHolder.bind(item)
            // With 20 loaded items, position 19 hides its divider. Once more pages load, a holder
            // bound at the new last position takes over.
            if (position == itemCount - 1) {
                if (lastBoundHolder !== viewHolder) lastBoundHolder?.setSeparatorVisible(true)
                viewHolder.setSeparatorVisible(false)
                lastBoundHolder = viewHolder
            } else {
                viewHolder.setSeparatorVisible(true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionViewHolder(
            theme = theme,
            binding = ProfileHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onViewHolderClick = viewHolderClick
        )
    }
}

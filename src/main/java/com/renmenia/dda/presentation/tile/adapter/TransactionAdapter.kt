/*
 * Shows account transactions in a RecyclerView list, with TransactionDiffCallback deciding which
 * items changed. Every holder gets the same theme and click callback, and binding hands the holder
 * the item at that position.
 */
package com.renmenia.dda.presentation.tile.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.dda.presentation.transactions.adapter.TransactionDiffCallback
import com.renmenia.theme.model.ThemeModel

class TransactionAdapter(
    private val theme: ThemeModel,
    private val onClick: (AccountTransaction) -> Unit
) : ListAdapter<AccountTransaction, TransactionViewHolder>(TransactionDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder.create(parent,theme,onClick)

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // getItem reads the list last submitted to this adapter.
        holder.bind(getItem(position))
    }
}

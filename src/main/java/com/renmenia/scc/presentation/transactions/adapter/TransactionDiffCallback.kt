package com.renmenia.scc.presentation.transactions.adapter

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.account.AccountTransaction

/**
 * Diff callback for efficient RecyclerView updates.
 */
object TransactionDiffCallback : DiffUtil.ItemCallback<AccountTransaction>() {

    /**
     * Items match when they are equal, so an equal object from a fresh load
     * counts as the same item.
     */
    override fun areItemsTheSame(oldItem: AccountTransaction, newItem: AccountTransaction): Boolean {
        return oldItem == newItem

    }

    override fun areContentsTheSame(
        oldItem: AccountTransaction,
        newItem: AccountTransaction
    ): Boolean = oldItem == newItem
}

/*
 * Compares transactions for ListAdapter by instance identity only, so a new list of equal but
 * freshly built objects diffs as removals plus insertions rather than in-place updates.
 */
package com.renmenia.scc.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.account.AccountTransaction

internal object TransactionDiffCallback : DiffUtil.ItemCallback<AccountTransaction>() {
    override fun areItemsTheSame(oldItem: AccountTransaction, newItem: AccountTransaction): Boolean =
        oldItem === newItem

    override fun areContentsTheSame(oldItem: AccountTransaction, newItem: AccountTransaction): Boolean =
        oldItem == newItem
}

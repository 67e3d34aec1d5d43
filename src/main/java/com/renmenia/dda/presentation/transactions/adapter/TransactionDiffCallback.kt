package com.renmenia.dda.presentation.transactions.adapter

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.account.AccountTransaction

internal object TransactionDiffCallback : DiffUtil.ItemCallback<AccountTransaction>() {
    override fun areContentsTheSame(oldItem: AccountTransaction, newItem: AccountTransaction): Boolean =
        oldItem == newItem

    /**
     * Items match when they are equal, so equal data from a fresh load counts as the same item.
     */
    override fun areItemsTheSame(oldItem: AccountTransaction, newItem: AccountTransaction): Boolean =
        oldItem == newItem
}

/*
 * Collects the view model's paged transactions and submits each snapshot to the fragment's
 * adapter.
 */
package com.renmenia.dda.presentation.checkingAccount

import androidx.paging.PagingData
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InitObserversCoroutine(
    private val fragment: CheckingAccountFragment
) {

    suspend operator fun invoke() {
        val transactions: Flow<PagingData<AccountTransaction>> = fragment.viewModel.transactionsFlow
        // submitData suspends while its snapshot is in use, and collectLatest cancels that call
        // when a newer snapshot arrives.
        transactions.collectLatest { pagingData ->
            fragment.adapter.run {
                // show the separator of the last bound item before new data is submitted
                val holder = lastBoundHolder
                // Before anything is bound the holder is null and no separator changes.
                holder?.setSeparatorVisible(true)
                submitData(pagingData)
            }
        }

    }
}

/*
 * Bridges the paging adapter's load-state callbacks into a producer channel: each combined
 * load-state change is sent as a TransactionListRefresh carrying only the refresh state. The
 * listener is added when invoked and removed once the channel closes, so the adapter keeps no
 * reference to it after collection ends.
 */
package com.renmenia.vault.presentation.detail

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PagingCollector(private val fragment: VaultDetailFragment) {

    suspend operator fun invoke(collector: ProducerScope<VaultDetailViewEvent>) {
        val loadStateListener: (CombinedLoadStates) -> Unit = { it: CombinedLoadStates ->
            collector.trySend(
                VaultDetailViewEvent.TransactionListRefresh(it.refresh)
            )
        }
        fragment.pagingAdapter().addLoadStateListener(loadStateListener)
        collector.awaitClose { fragment.pagingAdapter().removeLoadStateListener(loadStateListener) }
    }

}

/*
 * Feeds each paging value into the fragment's adapter after showing the last bound holder's
 * divider; collectLatest cancels any unfinished earlier submission.
 */
package com.renmenia.scc.presentation.transactions

import kotlinx.coroutines.flow.collectLatest

suspend fun InitObserversCoroutine(fragment: TransactionSearchFragment) {
    fragment.viewModel.pagingFlow.collectLatest {
        with(fragment) {
            adapter.lastBoundHolder?.setDividerVisible(true)
            adapter.submitData(it)
        }
    }
}

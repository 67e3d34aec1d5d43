/*
 * Submits each paging data emission of the view model's transactions to the fragment's adapter;
 * collectLatest cancels an unfinished submission when newer data arrives.
 */
package com.renmenia.scc.presentation.hub

import kotlinx.coroutines.flow.collectLatest

class SccObserversCoroutine(private val fragment: SCCHubFragment) {
    suspend fun invokeSuspend() {
        fragment.viewModel.transactions.collectLatest { pagingData ->
            val adapter = fragment.adapter
            adapter.lastBoundHolder?.setDividerVisible(true)
            adapter.submitData(pagingData)
        }
    }
}

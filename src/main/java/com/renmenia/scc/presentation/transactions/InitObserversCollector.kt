/*
 * Collects the paging adapter's load states for the transaction search screen and maps each one
 * onto the fragment's views: a spinner while the first page loads, then the list or an empty
 * message, and an error dialog when refresh fails. collectLatest cancels unfinished handling once
 * a newer state arrives.
 */
package com.renmenia.scc.presentation.transactions

import androidx.core.view.isVisible
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest

class InitObserversCollector(
    private val fragment: TransactionSearchFragment
) {

    suspend operator fun invoke() {
        fragment.adapter.loadStateFlow.collectLatest { loadStates ->
            val isInitialLoading = loadStates.refresh is LoadState.Loading
            val endOrRefreshWithSuccess =
                !isInitialLoading && loadStates.refresh is LoadState.NotLoading
            with(fragment.binding) {
                swipeRefreshLayout.isRefreshing = false
                searchStartLayout.isVisible = false
                // A finished refresh with zero items hides the list and shows the no-transactions
                // text instead.
                swipeRefreshLayout.isVisible = endOrRefreshWithSuccess && fragment.adapter.itemCount > 0
                noTransactionsTextView.isVisible = endOrRefreshWithSuccess && fragment.adapter.itemCount == 0
                progressBar.isVisible = isInitialLoading
            }
            if (loadStates.refresh is LoadState.Error) {
                fragment.handleErrorWithCallback {
                    with(fragment) {
                        hideProgress()
                        binding.swipeRefreshLayout.isVisible = false
                        showGenericErrorDialogDefault()
                    }
                }
            }
        }
    }
}

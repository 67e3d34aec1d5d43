/*
 * Mirrors the paging adapter's refresh load state onto the hub fragment's views: the
 * pull-to-refresh spinner, the transactions card and the empty-list text. Because it uses
 * collectLatest, a new load state cancels any handling still running for the previous one.
 * collect() does not return until the flow completes or the calling coroutine is cancelled, so it
 * must be launched from a coroutine scope.
 */
package com.renmenia.scc.presentation.hub

import android.view.View
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest

internal class HubInitObserversCollector(
    val fragment: SCCHubFragment
) {
    suspend fun collect() {
        fragment.adapter.loadStateFlow.collectLatest {
            // Only the refresh state is inspected, so append and prepend states leave these views
            // unchanged.
            val selector: LoadState = it.refresh
            when (selector) {
                is LoadState.Loading -> {
                    this.fragment.binding.refreshLayout.isRefreshing = true
                }

                is LoadState.Error -> {
                    this.fragment.binding.refreshLayout.isRefreshing = false
                    this.fragment.handleError(null, null) {
                        this.fragment.hideProgress()
                        this.fragment.binding.transactionsCardView.visibility = View.GONE
                        this.fragment.showGenericErrorDialogDefault()
                        if (this.fragment.walletSheetPending == false) {
                            this.fragment.walletSheetPending = true
                        }
                    }
                }

                is LoadState.NotLoading -> {
                    this.fragment.binding.refreshLayout.isRefreshing = false
                    // Despite its name, isEmptyState is true when the adapter holds items. For
                    // example, 3 items give true, which hides the empty-list text, and 0 items
                    // give false, which shows it.
                    val isEmptyState: Boolean = fragment.adapter.getItemCount() > 0
                    this.fragment.binding.transactionsCardView.visibility = View.VISIBLE
                    // The "no transactions" text is only shown when the adapter has no items
                    val textVisibility: Int = if (isEmptyState != false) View.GONE else View.VISIBLE
                    this.fragment.binding.noTransactionsTextView.visibility = textVisibility
                }

                else -> {
                    this.fragment.binding.refreshLayout.isRefreshing = false

                }
            }

        }
    }
}

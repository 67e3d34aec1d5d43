/*
 * Collects the adapter's paging load states while the calling coroutine runs and mirrors them onto
 * the fragment's views. These are the refresh spinner, the empty text, the list's visibility,
 * error handling and progress. collectLatest drops the handling of a state as soon as a newer one
 * arrives. invoke suspends until its coroutine is cancelled.
 */
package com.renmenia.inbox.presentation

import android.view.View
import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest

internal class ObserveListLambda(
    private val fragment: InboxFragment
) {

    suspend fun invoke() {
        fragment.adapter.loadStateFlow.collectLatest { states ->
            fragment.binding.swipeRefresh.isRefreshing = states.refresh is LoadState.Loading

            fragment.binding.titleText.visibility =
                if (states.refresh is LoadState.NotLoading && fragment.adapter.itemCount == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            fragment.binding.recyclerView.visibility =
                if (fragment.adapter.itemCount == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // A failure in either refresh or append goes to handleError. Errors the fragment does
            // not handle itself hide progress and show the generic dialog.
            if (states.refresh is LoadState.Error || states.append is LoadState.Error) {
                fragment.handleError(handleOtherError = {
                    fragment.hideProgress()
                    fragment.showGenericErrorDialogDefault()
                })
            }
            if (states.refresh is LoadState.Loading) {
                fragment.showProgress()
            } else {
                fragment.hideProgress()
            }
        }
    }


}

/*
 * Reacts to each combined load state of the search adapter by setting result-view visibility,
 * routing errors and toggling progress. Visibility and progress depend only on the refresh state
 * and the adapter's item count, not on append.
 */
package com.renmenia.help.presentation

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class FAQSearchLoadStatesCollector(
    private val fragment: FAQSearchFragment,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(it: CombinedLoadStates) {
        fragment.binding.apply {
            // With refresh NotLoading, 0 items shows only titleView, while 3 items shows cardView
            // and subtitleView instead. While refresh is Loading or Error, all three are hidden.
            titleView.visibility =
                if (it.refresh is LoadState.NotLoading && fragment.adapter.itemCount == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            cardView.visibility =
                if (it.refresh is LoadState.NotLoading && fragment.adapter.itemCount != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            subtitleView.visibility =
                if (it.refresh is LoadState.NotLoading && fragment.adapter.itemCount > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Errors on refresh or append go to the fragment's error handler, with the error modal
            // as its other-error action.
            if (it.refresh is LoadState.Error || it.append is LoadState.Error) {
                fragment.handleError(handleOtherError = FAQSearchErrorDialogAction(fragment))
            }

            if (it.refresh is LoadState.Loading) {
                fragment.showProgress()
            } else {
                fragment.hideProgress()
            }
        }
    }
}

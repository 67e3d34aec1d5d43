/*
 * Connects the statements fragment to its paged data. For each new PagingData it replaces a
 * coroutine that watches the adapter's load states, then submits the data. The watcher sets the
 * visibility of the empty text, list, error panel and toolbar and toggles progress from the
 * refresh state and item count.
 */
package com.renmenia.documentcenter.presentation

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InitObserversCollector(private val fragment: StatementsFragment) {
    suspend fun collect() {
        var loadStateJob: Job? = null
        fragment.viewModel.pagingDataFlow.collectLatest {
            // Cancelling the previous watcher keeps only one load state collector alive per
            // submitted PagingData.
            loadStateJob?.cancel()
            loadStateJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.adapter.loadStateFlow.collectLatest { loadState: CombinedLoadStates ->
                    fragment.binding.textView.visibility =
                        if (loadState.refresh is LoadState.NotLoading && fragment.adapter.itemCount == 0) View.VISIBLE
                        else View.GONE
                    fragment.binding.recyclerView.visibility =
                        if (fragment.adapter.itemCount == 0) View.GONE
                        else View.VISIBLE
                    fragment.binding.serverError.container.visibility =
                        if (loadState.refresh is LoadState.Error) View.VISIBLE
                        else View.GONE
                    // This reads the visibility set just above, so it must stay after the error
                    // panel update.
                    fragment.binding.toolbar.visibility =
                        if (fragment.binding.serverError.container.isVisible) View.GONE
                        else View.VISIBLE

                    if (loadState.refresh is LoadState.Loading) {
                        fragment.showProgress()
                    } else {
                        fragment.hideProgress()
                    }
                }
            }
            fragment.adapter.submitData(it)
        }
    }
}

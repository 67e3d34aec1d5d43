/*
 * Feeds each new stream of search result pages into the adapter, cancelling the previous submit
 * when a newer one arrives.
 */
package com.renmenia.help.presentation

import kotlinx.coroutines.flow.collectLatest

internal class FAQSearchObserveListJob(
    private val fragment: FAQSearchFragment,
) {
    suspend fun run() {
        fragment.viewModel.searchResults.collectLatest(FAQSearchPagingCollectJob(fragment)::emit)
    }
}

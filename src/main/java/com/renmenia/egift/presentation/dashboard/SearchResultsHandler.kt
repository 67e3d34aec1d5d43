package com.renmenia.egift.presentation.dashboard

import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchResult
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType

/**
 * Observer for search results.
 * It processes the search results and updates the UI with the appropriate data and type.
 */
class SearchResultsHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<Pair<SearchResult, SearchKeyType>, Unit> {
    override fun invoke(pair: Pair<SearchResult, SearchKeyType>) {
        // Same submit-and-track step as SearchChipsHandler, without touching the chips. Unmapped
        // key types are dropped, and a null list tracks as no results.
        fragment.toSearchItemType(pair.second)
            ?.let { type ->
                fragment.rewardsSearchAdapter.setItems(pair.first.value, type)
                fragment.viewModel.trackSearchResults(type, !pair.first.value.isNullOrEmpty())
            }
    }
}

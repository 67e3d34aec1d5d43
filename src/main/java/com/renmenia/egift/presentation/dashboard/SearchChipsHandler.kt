package com.renmenia.egift.presentation.dashboard

import androidx.core.view.isVisible
import com.renmenia.commonui.components.chip.ThemedChip
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchResult
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType

/**
 * Observer for search results that also drive the search chips.
 * It processes the search results and updates the UI, including the adapter and search chips.
 */
class SearchChipsHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<Pair<SearchResult, SearchKeyType>, Unit> {
    override fun invoke(pair: Pair<SearchResult, SearchKeyType>) {
        // Include the Filter Chip if hitting Enter
        if (fragment.binding.searchView.enterKeyUsedStatus) {
            if (fragment.binding.searchView.searchViewTextValue.isNotEmpty()) {
                fragment.populateSearchChips(true)
            }
        }
        // Key types with no item type (null) submit nothing and track nothing.
        fragment.toSearchItemType(pair.second)
            ?.let { type ->
                fragment.rewardsSearchAdapter.setItems(pair.first.value, type)
                // A null item list is tracked as no results, the same as an empty one.
                fragment.viewModel.trackSearchResults(type, !pair.first.value.isNullOrEmpty())
            }

        // This runs after chips may have been added above, so a new first chip gets checked. A
        // first child that is not a ThemedChip is left alone.
        if (fragment.binding.filterChipGroup.isVisible && fragment.binding.filterChipGroup.childCount > 0) {
            // Check the first chip
            val chip = fragment.binding.filterChipGroup.getChildAt(0) as? ThemedChip
            chip?.isChecked = true
        }
    }
}

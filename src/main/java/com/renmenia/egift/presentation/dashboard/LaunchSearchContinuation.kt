/*
 * Runs one search over the view model's catalog and posts the result, paired with the search type,
 * to one of its LiveData outputs. Only the ALL mode rebuilds savedProductSearches and
 * savedMerchantSearches. The ALL_MERCHANT and ALL_CATEGORY modes post those lists as dropdown
 * suggestions, so they show what the last ALL search found. postValue delivers later on the main
 * thread, so an observer sees only the latest value when several posts land together.
 */
package com.renmenia.egift.presentation.dashboard

import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse

internal fun launchSearch(
    viewModel: EGiftRewardsDashboardViewModel,
    searchMode: EGiftRewardsDashboardViewModel.SearchKey,
) {
    val tempMerchantSearches = mutableSetOf<String>()
    val tempProductSearches = mutableSetOf<String>()

    val tempProductResults = mutableListOf<RewardsSummaryResponse.CatalogItem>()
    when (searchMode.type) {
        EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL_MERCHANT -> {
            viewModel.merchantSearchResults.postValue(
                Pair(
                    EGiftRewardsDashboardViewModel.SearchResult(viewModel.savedMerchantSearches),
                    searchMode.type
                )
            )
        }

        // Case-sensitive substring match on each category; an item is added once per matching
        // category, so with categories "Food" and "Fast Food" and key "Food" the item appears
        // twice.
        EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.CATEGORY -> {
            viewModel.catalogSections?.forEach {
                it.catalogItems?.forEach { item ->
                    item.category?.forEach { category ->
                        if (category.contains(searchMode.key)) {
                            tempProductResults.add(item)
                        }
                    }
                }
            }
            // sortedBy puts items with a null brandname first; a null catalogSections posts an
            // empty list.
            viewModel.productSearchResults.postValue(
                Pair(
                    EGiftRewardsDashboardViewModel.SearchResult(tempProductResults.sortedBy { it.brandname }
                        .toList()),
                    searchMode.type
                )
            )
        }

        // Case-sensitive substring match on brandname; items with a null brandname never match.
        EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.MERCHANT -> {
            viewModel.catalogSections?.forEach {
                it.catalogItems?.forEach { item ->
                    if (item.brandname?.contains(searchMode.key) == true) {
                        tempProductResults.add(item)
                    }
                }
            }
            viewModel.productSearchResults.postValue(
                Pair(
                    EGiftRewardsDashboardViewModel.SearchResult(tempProductResults.sortedBy { it.brandname }
                        .toList()),
                    searchMode.type
                )
            )
        }

        // Posts the saved category suggestions to merchantSearchResults, the same output
        // ALL_MERCHANT uses.
        EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL_CATEGORY -> {
            viewModel.merchantSearchResults.postValue(
                Pair(
                    EGiftRewardsDashboardViewModel.SearchResult(viewModel.savedProductSearches),
                    searchMode.type
                )
            )
        }

        EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL -> {
            val searchKey = viewModel.sanitizeSearchKey(searchMode.key)
            // Matches the sanitized key at the start of a text or right after whitespace, ignoring
            // case: for key "pi", sanitized texts "Pine Shop" and "Deep Pine" match, but
            // "Happiness" does not.
            val partialSearchRegex = Regex("^$searchKey|\\s$searchKey", RegexOption.IGNORE_CASE)
            viewModel.catalogSections?.forEach {
                it.catalogItems?.forEach { item ->
                    // update partial search
                    item.category?.forEach { category ->
                        if (partialSearchRegex.containsMatchIn(viewModel.sanitizeSearchKey(category))) {
                            category?.apply {
                                tempProductSearches.add(category)
                            }
                        }
                    }
                    // update default dropdown list of merchant search based on partial search
                    if (partialSearchRegex.containsMatchIn(
                            viewModel.sanitizeSearchKey(
                                item.brandname
                            )
                        )
                    ) {
                        // Each item is added to the results at most once, and only when its brand
                        // matches; a category match alone feeds the suggestion set but not the
                        // results.
                        item.brandname?.apply {
                            tempMerchantSearches.add(item.brandname)
                            tempProductResults.add(item)
                        }
                    }
                }
            }
            // update default dropdown search results
            viewModel.savedProductSearches.clear()
            viewModel.savedProductSearches.addAll(tempProductSearches.sorted().toList())
            viewModel.savedMerchantSearches.clear()
            viewModel.savedMerchantSearches.addAll(tempMerchantSearches.sorted().toList())
            // update client search results
            viewModel.productSearchResults.postValue(
                Pair(
                    EGiftRewardsDashboardViewModel.SearchResult(tempProductResults.sortedBy { it.brandname }
                        .toList()),
                    searchMode.type
                )
            )
        }

        else -> {}
    }
}

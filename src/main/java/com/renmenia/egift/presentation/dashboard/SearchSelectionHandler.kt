/*
 * Routes a tap on a search result by its row type. A product row opens the details screen with the
 * current balance. A category or merchant row resets the search layout and posts a CATEGORY or
 * MERCHANT key, which SearchKeyHandler then shows in the search bar. Other row types do nothing.
 */
package com.renmenia.egift.presentation.dashboard

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType
import com.renmenia.egift.presentation.dashboard.adapter.RewardsSearchAdapter.RowType
import com.renmenia.greendotmobilesdk.R

/**
 * Callback for the rewards search adapter.
 * It processes item selection from the search results list.
 */
class SearchSelectionHandler(private val fragment: EGiftRewardsDashboardFragment) : Function3<RowType, String?, Bundle?, Unit?> {
    override fun invoke(type: RowType, s: String?, bundle: Bundle?): Unit? =
        when (type) {
            RowType.SEARCH_PRODUCT_ITEM -> {
                // With a null bundle the balance is not attached, and navigation runs with null
                // arguments.
                bundle?.putParcelable("intent_available_balance_key", fragment.balance)
                fragment.findNavController().navigate(R.id.action_to_product_details, bundle)
            }

            RowType.SEARCH_CATEGORY_ITEM, RowType.SEARCH_MERCHANT_ITEM -> {
                // Clearing this stops SearchChipsHandler from adding the filter chip again when
                // results for the new key arrive.
                fragment.binding.searchView.enterKeyUsed = false
                fragment.binding.filterChipGroup.isVisible = false
                fragment.binding.secondaryList.scrollToPosition(0)
                // A null id still resets the layout but posts no key.
                s?.let { searchItemId ->
                    when (type) {
                        RowType.SEARCH_CATEGORY_ITEM -> SearchKey(
                            type = SearchKeyType.CATEGORY,
                            key = searchItemId
                        )

                        RowType.SEARCH_MERCHANT_ITEM -> SearchKey(
                            type = SearchKeyType.MERCHANT,
                            key = searchItemId
                        )

                        else -> null
                    }?.let {
                        // postValue hands the key to observers on the main thread later, not
                        // during this call.
                        fragment.viewModel.searchKeyEvent.postValue(it)
                    }
                }
            }

            else -> {}
        }
}

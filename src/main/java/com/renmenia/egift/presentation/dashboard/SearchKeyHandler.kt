/*
 * Reacts to each search key posted by the view model. Broad keys (NONE, ALL, ALL_CATEGORY,
 * ALL_MERCHANT) turn on the shared searchEnabled flag. A CATEGORY or MERCHANT key turns it off and
 * puts a labelled text in the search bar. SearchTextChangeHandler reads the flag and posts ALL
 * keys only while it is on, so typed text does not replace a chosen category or merchant.
 */
package com.renmenia.egift.presentation.dashboard

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType
import com.renmenia.greendotmobilesdk.R

/**
 * Observer for search key changes.
 * It processes changes to the search input, updating the view and search state accordingly.
 */
class SearchKeyHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<SearchKey, Unit> {
    override fun invoke(key: SearchKey) {
        // The flag is rewritten on every key, so it only reflects the latest key type.
        fragment.searchEnabled.set(
            key.type == SearchKeyType.NONE ||
                    key.type == SearchKeyType.ALL ||
                    key.type == SearchKeyType.ALL_CATEGORY ||
                    key.type == SearchKeyType.ALL_MERCHANT
        )
        if (!fragment.searchEnabled.get()) {
            // Any other type that disables search leaves the bar as it is.
            if (key.type == SearchKeyType.CATEGORY || key.type == SearchKeyType.MERCHANT) {
                val modifiedText = when (key.type) {
                    SearchKeyType.CATEGORY -> fragment.getString(R.string.search_key_category, key.key)
                    else -> fragment.getString(R.string.search_key_merchant, key.key)
                }
                // For example, a CATEGORY key "Dining" shows the category string filled with
                // "Dining".
                fragment.binding.searchView.setSearchViewText(modifiedText)
                fragment.binding.searchView.scheduleClearFocus()
                AndroidUtils.hideKeyboardFromFragment(
                    fragment, fragment.binding.searchView.inputView
                )
            }
        }
    }
}

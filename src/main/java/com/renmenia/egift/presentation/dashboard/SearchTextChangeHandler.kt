/*
 * Turns each change of the search text into a search key. Empty text resets the search with a NONE
 * key. Non-empty text posts an ALL key with the input, but only while searchEnabled is set. The
 * flag is off while a category or merchant key chosen earlier is active. The empty state and the
 * chips follow whether any text is present.
 */
package com.renmenia.egift.presentation.dashboard

import android.view.View
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey
import com.renmenia.egift.presentation.dashboard.EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType

/**
 * Text change listener for the `searchView`.
 * It updates the empty state and search chips and posts the matching search key.
 */
class SearchTextChangeHandler(private val fragment: EGiftRewardsDashboardFragment) : Function3<View, Boolean, String, Unit> {
    override fun invoke(inputView: View, focus: Boolean, searchInput: String) {
        val isSearchEmpty = searchInput.isEmpty()
        fragment.updateEmptyState(!isSearchEmpty)
        // The keyboard is hidden only when the focus argument is true.
        if (focus) {
            AndroidUtils.hideKeyboardFromFragment(
                fragment, inputView
            )
        }

        if (isSearchEmpty) {
            // Here the argument is always false, so the chips are removed.
            fragment.populateSearchChips(!isSearchEmpty)
            // The empty key makes SearchKeyHandler turn searchEnabled back on.
            fragment.viewModel.searchKeyEvent.postValue(
                SearchKey(
                    type = SearchKeyType.NONE, key = ""
                )
            )
        } else if (fragment.searchEnabled.get()) {
            // The text is always non-empty in this branch, so this check always passes.
            if (!isSearchEmpty) {
                fragment.populateSearchChips(!isSearchEmpty)
                fragment.viewModel.searchKeyEvent.postValue(
                    SearchKey(
                        type = SearchKeyType.ALL, key = searchInput
                    )
                )
            }
        }
    }
}

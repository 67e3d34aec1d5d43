package com.renmenia.egift.presentation.dashboard

import android.view.View
import com.renmenia.core.extentions.AndroidUtils

/**
 * Cancel listener for the `searchView`.
 * It processes events when the search is cancelled.
 */
class SearchCancelHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The keyboard, empty state, chips and loading are all turned off before the cancel is
        // logged.
        AndroidUtils.hideKeyboardFromFragment(fragment, view)
        fragment.updateEmptyState(false)
        fragment.populateSearchChips(false)
        fragment.setLoading(false)
        fragment.viewModel.logEvent("Cancel_Search")
    }
}

package com.renmenia.egift.presentation.dashboard

import android.view.View
import com.renmenia.core.extentions.AndroidUtils

/**
 * Focus change listener for the `searchView`.
 * It processes events when the search bar gains focus.
 */
class SearchFocusHandler(private val fragment: EGiftRewardsDashboardFragment) : Function2<View, Boolean, Unit> {
    override fun invoke(view: View, hasFocus: Boolean) {
        // Losing focus is ignored. Gaining it enables search and starts loading before the
        // keyboard opens.
        if (hasFocus) {
            fragment.searchEnabled.set(true)
            fragment.setLoading(true)
            AndroidUtils.showKeyboard(fragment, view)
        }
    }
}

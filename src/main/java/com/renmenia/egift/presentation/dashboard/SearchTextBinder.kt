package com.renmenia.egift.presentation.dashboard

/**
 * Observer that updates the count view with the new search count text.
 */
class SearchTextBinder(private val fragment: EGiftRewardsDashboardFragment) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // The text is shown as received, with no formatting here.
        fragment.binding.countView.text = text
    }
}

/*
 * Replaces the suggestions adapter's contents with new zip code results, filters them by the
 * current search text, and then records whether the drop-down popup is showing.
 */
package com.renmenia.atmlocations.presentation.map

import com.renmenia.database.domain.model.ZipCodeResponse

class SuggestionsUpdateListener(
    private val fragment: AtmLocationsMapFragment
) : (List<ZipCodeResponse>) -> Unit {

    override fun invoke(items: List<ZipCodeResponse>) {
        AtmLocationsMapFragment.suggestionsAdapter(fragment).clear()

        AtmLocationsMapFragment.suggestionsAdapter(fragment).suggestions = items

        AtmLocationsMapFragment.suggestionsAdapter(fragment).AddressSuggestionFilter()
            .filter(fragment.binding.searchBar.searchView.searchViewTextValue)

        fragment.binding.searchBar.searchView.inputView.run {
            // The page view is tracked only when the popup goes from hidden to showing, not on
            // each update while it stays open.
            fragment.suggestionsShowing = if (isPopupShowing) {
                if (!fragment.suggestionsShowing) {
                    fragment.viewModel.trackPageView("ATMandStore_MapSearch")
                }
                true
            } else {
                false
            }
        }
    }
}

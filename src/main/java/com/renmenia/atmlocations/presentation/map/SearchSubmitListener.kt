/*
 * When a search is submitted, the view, expanded flag and text are ignored. The suggestion
 * drop-down and the keyboard are closed, and the map is reloaded.
 */
package com.renmenia.atmlocations.presentation.map

import android.view.View
import com.renmenia.core.extentions.AndroidUtils

class SearchSubmitListener(
    private val fragment: AtmLocationsMapFragment
) : (View, Boolean, String) -> Unit {

    override fun invoke(view: View, isExpanded: Boolean, text: String) {
        fragment.binding.searchBar.searchView.inputView.run {
            dismissDropDown()
            AndroidUtils.hideKeyboardFromFragment(fragment, null)
            AtmLocationsMapFragment.reloadMap(fragment)
        }
    }
}

/*
 * Runs when the search input submits: it posts the text to the view model, where a new query
 * restarts paging, then drops focus and hides the keyboard.
 */
package com.renmenia.scc.presentation.transactions

import android.view.View
import com.renmenia.core.extentions.AndroidUtils

class SearchSubmitHandler(
    private val fragment: TransactionSearchFragment
) : (View, Boolean, String) -> Unit {

    override fun invoke(view: View, hasFocus: Boolean, textValue: String) {
        with(fragment) {
            viewModel.searchQuery.postValue(textValue)
            binding.searchView.inputView.clearFocus()
            AndroidUtils.hideKeyboardFromFragment(fragment, null)
        }
    }
}

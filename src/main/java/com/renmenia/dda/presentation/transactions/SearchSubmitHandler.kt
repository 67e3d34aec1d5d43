/*
 * Handles a submit from the fragment's search view. It posts the text as the new query, then
 * clears the input's focus and hides the keyboard.
 */
package com.renmenia.dda.presentation.transactions

import android.view.View
import com.renmenia.core.extentions.AndroidUtils

internal class SearchSubmitHandler(
    private val fragment: TransactionSearchFragment
) : Function3<View, Boolean, String, Unit> {
    override fun invoke(view: View, flag: Boolean, textValue: String) {
        fragment.viewModel.query.postValue(textValue)
        fragment.binding.searchView.inputView.clearFocus()
        AndroidUtils.hideKeyboardFromFragment(fragment, null)
    }
}

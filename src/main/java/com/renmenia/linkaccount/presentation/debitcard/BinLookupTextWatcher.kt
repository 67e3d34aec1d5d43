/*
 * Listens to text edits and hands a five-digit ZIP entry to GetLocationByZipCodeCoroutine. Only
 * onTextChanged does any work.
 */
package com.renmenia.linkaccount.presentation.debitcard

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class BinLookupTextWatcher(
    private val fragment: LinkDebitCardDetailsFragment
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text becomes the string "null", which fails the digit test.
        val text = s.toString()
        // A complete five-digit entry in the focused field starts a lookup
        if (TextUtils.isDigitsOnly(text) && text.length == 5) {
            if (fragment.binding.zipfield.hasFocus()) {
                val viewModel = fragment.viewModel
                // The lookup is launched in viewModelScope, so it is cancelled when the view model
                // is cleared, not when the watcher is removed.
                viewModel.viewModelScope.launch {
                    GetLocationByZipCodeCoroutine(viewModel, text)()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}

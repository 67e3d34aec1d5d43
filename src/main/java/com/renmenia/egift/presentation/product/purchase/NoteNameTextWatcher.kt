/*
 * Attaches the recipient-name validator to the first input once the user starts typing.
 */
package com.renmenia.egift.presentation.product.purchase

import android.text.Editable
import android.text.TextWatcher
import com.renmenia.greendotmobilesdk.StringRes

internal class NoteNameTextWatcher(private val fragment: EGiftRewardsPurchaseNoteFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {
            // The name validator is attached only once
            if (binding.firstInputView.validators.isEmpty())
                binding.firstInputView.addValidator(getString(StringRes.gift_name_error_text)) { input ->
                    input.let {
                        // Length is counted before trimming and must be at least 2. The trimmed
                        // text may hold only ASCII letters, spaces, apostrophes, right single
                        // quotes and hyphens, so "Al" passes while "A" or "Al3" fails.
                        it.length > 0 && it.length >= 2 && it
                            .trim()
                            .matches("^([a-zA-Z '\u2019\\-]*)$".toRegex())
                    }
                }
        }
    }
}

/*
 * After each edit, enables or disables the submit button of the change-email screen.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import android.text.Editable
import android.text.TextWatcher

class EmailTextWatcher(
    private val fragment: ChangeEmailFragment
) : TextWatcher {
    /**
     * The button is enabled only when the text is non-empty, differs from currentEmail and the
     * field's validState is true. For example, typing the current email back disables it.
     */
    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.button.isEnabled = editable.toString().isNotEmpty()
                && editable.toString() != fragment.currentEmail &&
                fragment.binding.emailField.validState.get()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

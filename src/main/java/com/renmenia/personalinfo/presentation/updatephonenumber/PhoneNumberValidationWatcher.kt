/*
 * After each edit, checks the field text against a loose phone pattern and a digit count. It then
 * sets the fragment's isSubmitEnabled to whether the number passes and differs from the phone
 * given in the arguments.
 */
package com.renmenia.personalinfo.presentation.updatephonenumber

import android.text.Editable
import android.text.TextWatcher
import com.renmenia.core.extentions.digitsOrEmpty
import java.util.regex.Pattern

/** A text watcher to validate a phone number. */
internal class PhoneNumberValidationWatcher(
    private val fragment: UpdatePhoneNumberFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(
        s: CharSequence?, start: Int, before: Int, count: Int
    ) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable?) {
        val newValue = editable.toString()
        val isPhoneNumberPattern =
            Pattern.compile("(\\+1)?[(), \\-\\d]{10,}").matcher(newValue).matches()
        val hasCorrectLength = if (isPhoneNumberPattern) {
            val digits = newValue.digitsOrEmpty()
            // Ten digits are accepted, or eleven with a leading 1, e.g. "(555) 123-4567" or "+1
            // 555 123 4567".
            digits.length == 10 || (digits.length == 11 && digits.startsWith("1"))
        } else {
            false
        }
        val hasValidPrefix = hasCorrectLength
        // The exact text, formatting included, is compared with the argument string.
        fragment.isSubmitEnabled.value = hasValidPrefix && newValue != fragment.currentPhone
    }
}

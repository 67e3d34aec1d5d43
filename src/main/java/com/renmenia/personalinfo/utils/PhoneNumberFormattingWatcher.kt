/*
 * Reformats a phone number as it is typed, using libphonenumber's AsYouTypeFormatter for the given
 * region. beforeTextChanged sorts each pending edit into an editState code. onTextChanged may
 * switch formatting off by setting skipNextChange, which stays set until the field is emptied.
 * afterTextChanged feeds every dialable character into a cleared formatter, replaces the whole
 * text with the result and restores the cursor. isFormatting blocks the nested callbacks that this
 * replacement triggers.
 */
package com.renmenia.personalinfo.utils

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

internal class PhoneNumberFormattingWatcher(countryCode: String) : TextWatcher {

    private val phoneFormatter : AsYouTypeFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)
    /**
     * 1 means typing at the end, 0 means deleting from the end, 2 means only dialable characters
     * were removed or replaced, and 3 means any other edit.
     */
    private var editState: Int = 0
    private var skipNextChange = false
    private var isFormatting = false

    private fun formatDigit(digit: Char, rememberPosition: Boolean): String {
        return if (rememberPosition) {
            phoneFormatter.inputDigitAndRememberPosition(digit)
        } else {
            phoneFormatter.inputDigit(digit)
        }
    }

    /**
     * Despite its name, this returns true when the range holds at least one character that
     * PhoneNumberUtils treats as a separator, such as a space, dash or letter.
     */
    private fun containsNonSeparator(sequence: CharSequence, start: Int, count: Int): Boolean {
        val limit = start + count
        for (i in start until limit) {
            if (!PhoneNumberUtils.isNonSeparator(sequence[i])) {
                return true
            }
        }
        return false
    }

    @Synchronized
    override fun afterTextChanged(s: Editable) {
        if (skipNextChange) {
            // Formatting stays off while any text remains; clearing the field turns it back on.
            skipNextChange = s.isNotEmpty()
            return
        }
        if (isFormatting) {
            return
        }

        // This is the index of the character just before the cursor. The last dialable character
        // at or before it is fed with position memory so the cursor can be put back.
        val selectionStart = Selection.getSelectionEnd(s) - 1
        var formattedNumber: String? = null
        phoneFormatter.clear()
        var nextChar: Char = 0.toChar()
        var rememberPosition = false

        val length = s.length
        // Each dialable character is held in nextChar and fed one step later, so the final one can
        // be fed after the loop and its output is the full formatted string.
        for (i in 0 until length) {
            val text: Char = s[i]
            val isNonSeparator = PhoneNumberUtils.isNonSeparator(text)
            if (isNonSeparator) {
                if (nextChar != 0.toChar()) {
                    formattedNumber = formatDigit(nextChar, rememberPosition)
                    rememberPosition = false
                }
                nextChar = text
            }
            if (i == selectionStart) {
                rememberPosition = true
            }
        }

        var newNumber = if (nextChar != 0.toChar()) {
            formatDigit(nextChar, rememberPosition)
        } else {
            formattedNumber
        }
        // null only when the text has no dialable characters, in which case it is left unchanged.
        if (newNumber == null) {
            return
        }
        val newLength = phoneFormatter.getRememberedPosition()
        isFormatting = true
        s.replace(0, s.length, newNumber, 0, newNumber.length)
        // The cursor is moved only when the text now equals the formatted string.
        if (newNumber == s.toString()) {
            Selection.setSelection(s, newLength)
        }
        isFormatting = false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (isFormatting || skipNextChange) {
            return
        }
        editState = when {
            count == 0 && s.length == start -> {
                1
            }

            after == 0 && start + count == s.length && count > 0 -> {
                0
            }

            // Removing or replacing only dialable characters, e.g. deleting one digit mid-number,
            // counts as state 2.
            count > 0 && !containsNonSeparator(s, start, count) -> {
                2
            }

            else -> 3
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isFormatting || skipNextChange) {
            return
        }

        // An edit in state 3 whose inserted text has no separators is downgraded to 2 and stays
        // formatted.
        if (editState == 3 && count > 0 && !containsNonSeparator(s, start, count)) {
            editState = 2
        }
        // Typing a separator at the end, or any edit still in state 3, stops formatting until the
        // field is cleared.
        if (editState == 1 && count > 0 && containsNonSeparator(s, start, count)) {
            skipNextChange = true
            phoneFormatter.clear()
        } else if (editState == 3) {
            skipNextChange = true
            phoneFormatter.clear()
        }
    }
}

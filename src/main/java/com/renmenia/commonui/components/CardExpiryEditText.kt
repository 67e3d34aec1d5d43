package com.renmenia.commonui.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.renmenia.core.extentions.setTextAndCursorEnd
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CardExpiryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FormEditText(context, attrs) {

    companion object {
        /**
         * Two-digit years map to 2000–2099, so "12/35" is December 2035. Non-lenient parsing
         * rejects month 13.
         */
        val expiryFormat: SimpleDateFormat =
            SimpleDateFormat("MM/yy", Locale.US).apply {
                set2DigitYearStart(parse("01/2000"))
                isLenient = false
            }
    }

    private var previousText: String = ""

    // Set before splitMonthYear rewrites the text, so the resulting
    // five-character change is not parsed again.
    private var suppressWatcher = false

    override fun addTextWatcher() {
        val watcher =
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(value: Editable?) {
                    val text = value.toString()
                    // Branches that call setText re-enter this watcher with the new length before
                    // the code after the when runs.
                    when (text.length) {
                        // A single 2–9 becomes "0n/". "0" and "1" wait, since "1" can still become
                        // 10–12.
                        1 -> {
                            // Add leading 0 if digit is 2-11
                            prefixSingleDigitMonth(text)
                        }

                        2 -> {
                            // Check if month is valid
                            rejectInvalidMonth(text)
                        }

                        // "123" becomes "12/3".
                        3 -> {
                            // Add slash after month
                            insertSlash(text)
                        }

                        // "1225" becomes "12/25", with the cursor left after the month.
                        4 -> {
                            // Split month and year
                            splitMonthYear(text)
                        }

                        5 -> {
                            try {
                                if (suppressWatcher) {
                                    suppressWatcher = false
                                } else if (text[2] == '/') {
                                    // Only the exception matters; the parsed date is discarded.
                                    expiryFormat.parse(text)
                                }
                            } catch (e: ParseException) {
                                // Re-validate if the date does not parse
                                validateInput(this@CardExpiryEditText.text)
                            }
                        }
                    }
                    // Records the text after any rewrite, so rejectInvalidMonth can restore it.
                    previousText = this@CardExpiryEditText.text
                    validateInput(previousText)

                    // If the input is not valid, show the tips message as an error
                    if (!isLengthValid(previousText)) {
                        updateLabel(false, tipsMessage, tipsMessage.isNotEmpty())
                    }
                }
            }

        binding.inputField.addTextChangedListener(watcher)
        textWatcher = watcher
    }

    /**
     * Insert a slash when user typed the third character and not "/",
     * Move cursor to the end
     * @param text: input text
     */
    private fun insertSlash(text: String) {
        val lastChar = text[text.length - 1]
        // "12/" typed by hand is left as is.
        if (lastChar == '/' || text.contains('/')) return
        val modifiedText = text.substring(0, 2)
        editText.setTextAndCursorEnd(modifiedText + "/" + lastChar)
    }

    /**
     * If the text contains slash, don't split;
     * Otherwise, split month and year and insert "/" in between
     */
    private fun splitMonthYear(text: String) {
        if (text.contains('/')) {
            return
        }
        val month: String = text.substring(0, 2)
        val year: String = text.substring(2, 4)

        suppressWatcher = true
        editText.setText("$month/$year")
        editText.setSelection(2)
    }

    /**
     * Prefix "0" and append a slash to the single digit month if it is between 2 to 11
     */
    private fun prefixSingleDigitMonth(text: String) {
        val month: Int = text.toInt()
        if (month in 2..11) {
            editText.setTextAndCursorEnd("0${this.text}/")
        }
    }

    /**
     * If the previous text contains a slash, do nothing;
     * If the text is a valid month, insert slash after two digits;
     * Otherwise, set to previous text and move cursor to the end
     */
    private fun rejectInvalidMonth(text: String) {
        // A slash in the previous text means the user is deleting, e.g. "12/" to "12". Re-adding
        // the slash would undo the backspace.
        if (previousText.contains("/")) return

        val month: Int = text.toIntOrNull() ?: return
        // "13" is reverted to the prior text, e.g. "1". A valid month, e.g. "12", becomes "12/".
        if (month > 12 || month == 0) {
            editText.setTextAndCursorEnd(previousText)
            validateInput(this.text)
        } else {
            editText.setTextAndCursorEnd("${this.text}/")
        }
    }
}

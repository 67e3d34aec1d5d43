/*
 * Formats typed digits into a month/day/year date while the user types, dropping a digit that
 * cannot begin a valid month or day. It hooks the text-change callback inherited from
 * TextInputField and works on originEditText. The field formattedText holds the last text this
 * class wrote back, and the rewrite at the end runs only when the new result differs from it.
 */
package com.aldania.baseuilib.extension.inputfield

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.aldania.baseuilib.extension.TextInputField

class DOBInputField : TextInputField {
    /**
     * The last text written to originEditText, or "reset" to force the next rewrite.
     */
    var formattedText = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inputType = InputType.TYPE_CLASS_NUMBER
        formattedText = ""
    }

    // Formats the typed digits as MM/DD/Y... and drops a digit that cannot start a valid month or day.
    override fun notifyTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.notifyTextChanged(s, start, before, count)
        val text = originEditText.text.toString()
        // Formatting stops once the text reaches 8 characters, as in "12/25/19".
        if (text.length < 8) {
            // Slashes are stripped, so the digit count decides the branch below; a count of 6 or
            // more matches no branch.
            var newText = text.replace("/", "")
            if (newText.length == 1) {
                if (newText.toInt() > 1) {
                    // The "reset" marker always differs from newText, so the field gets rewritten;
                    // typing "2" clears it.
                    formattedText = "reset"
                    newText = ""
                }
            } else if (newText.length == 2) {
                val month = newText.toInt()
                if (month > 12 || month == 0) {
                    newText = newText.substring(0, 1)
                    formattedText = "reset"
                }
            } else if (newText.length == 3) {
                val day = newText.substring(2, 3)
                // A day cannot start above 3, so "124" becomes "12".
                if (day.toInt() > 3) {
                    newText = newText.substring(0, 2)
                    formattedText = "reset"
                } else {
                    newText = "${newText.substring(0, 2)}/${newText.substring(2, 3)}"
                }
            } else if (newText.length == 4) {
                // For "1232" the day is 32, so the last digit is dropped and "12/3" is kept.
                val day = newText.substring(2, 4).toInt()
                if (day > 31 || day == 0) {
                    newText = "${newText.substring(0, 2)}/${newText.substring(2, 3)}"
                    formattedText = "reset"
                } else {
                    newText = "${newText.substring(0, 2)}/${newText.substring(2, 4)}"
                }

            } else if (newText.length == 5) {
                val year = newText.substring(4, 5)
                newText = "${newText.substring(0, 2)}/${newText.substring(2, 4)}/$year"

            }
            // A matching result skips setText, so a callback caused by the rewrite itself changes
            // nothing.
            if (formattedText != newText) {
                formattedText = newText
                originEditText.setText(newText)
                // Moves the cursor to the end after the slashes are inserted.
                originEditText.setSelection(newText.length)
            }
        }
    }

}

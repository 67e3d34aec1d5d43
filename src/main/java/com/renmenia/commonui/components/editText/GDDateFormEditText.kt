/*
 * A form field that reshapes typed digits into an MM/DD/Y date as the user types. addTextWatcher
 * installs a watcher on the inner editText and stores it in textWatcher. Each change passes the
 * whole text to formatDateInput, which strips slashes, drops a digit that cannot form a valid
 * month or day, and inserts slashes. The result is written back into binding.inputField, and
 * dateState remembers the last written string so an unchanged result is not written again.
 */
package com.renmenia.commonui.components.editText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.renmenia.commonui.components.FormEditText

class GDDateFormEditText
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FormEditText(context, attrs, defStyleAttr) {

    // Holds the last string written back, or "reset" after a dropped digit; "reset" never equals a
    // result, so it forces the next write.
    private var dateState: String = ""

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun addTextWatcher() {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editText: Editable?) {
                formatDateInput(editText.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.addTextChangedListener(watcher)
        textWatcher = watcher
    }

    // Formats the typed digits as MM/DD/Y..., dropping digits that cannot form a valid month or day
    fun formatDateInput(input: String) {
        // Only text shorter than 8 characters is reshaped, so "12/25/2" is handled and "12/25/20"
        // passes through untouched.
        if (input.length < 8) {
            var editable = input.replace("/", "")
            when (editable.length) {
                1 -> {
                    // A first month digit above 1 cannot start a month, so "5" becomes empty.
                    if (editable.toInt() > 1) {
                        dateState = "reset"
                        editable = ""
                    }
                }
                2 -> {
                    // Months 00 and 13 to 99 lose their second digit, so "13" becomes "1".
                    if (editable.toInt() > 12 || editable.toInt() == DEFAULT_VALUE) {
                        editable = editable.substring(0, 1)
                        dateState = "reset"
                    }
                }
                3 -> {
                    // A day tens digit above 3 is dropped, so "124" becomes "12"; otherwise "123"
                    // becomes "12/3".
                    if (editable.substring(2, 3).toInt() > 3) {
                        dateState = "reset"
                        editable = editable.substring(0, 2)
                    } else {
                        editable = (editable.substring(0, 2) + "/" + editable.substring(2, 3))
                    }
                }
                4 -> {
                    // Days 00 and 32 to 99 keep only the first day digit, so "1235" becomes
                    // "12/3".
                    if (editable.substring(2, 4).toInt() > 31 || editable.substring(2, 4).toInt() == DEFAULT_VALUE) {
                        dateState = "reset"
                        editable = (editable.substring(0, 2) + "/" + editable.substring(2, 3))
                    } else {
                        editable = (editable.substring(0, 2) + "/" + editable.substring(2, 4))
                    }
                }
                5 -> {
                    // The fifth digit starts the year, so "12252" becomes "12/25/2".
                    editable = (editable.substring(0, 2) + "/" + editable.substring(2, 4) + "/" + editable.substring(4, 5))
                }
            }

            // Skipping the write when the result matches the last one stops setText from refiring
            // the watcher without end.
            if (dateState != editable) {
                dateState = editable
                binding.inputField.setText(editable)
                binding.inputField.setSelection(editable.length)
            }
        }
    }
}

/*
 * Reformats an EditText after every edit by removing all dashes and putting them back after the
 * third and fifth characters, so the caret always ends up at the end.
 */
package com.renmenia.featurecontrol.presentation.activatecard.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SsnTextWatcher(private val editText: EditText) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The setText call below fires this callback again, so the flag makes that nested call
        // return right away instead of recursing.
        if (formatting) return
        formatting = true

        val unformatted = s.toString().replace("-", "")
        val formatted = buildString {
            for (i in unformatted.indices) {
                // The dashes go before indices 3 and 5 of the stripped text, so 123456789 becomes
                // 123-45-6789, and text shorter than four characters gets no dash at all.
                if (i == 3 || i == 5) {
                    append("-")
                }
                append(unformatted[i])
            }
        }

        editText.setText(formatted)
        editText.setSelection(formatted.length)

        formatting = false
    }
}

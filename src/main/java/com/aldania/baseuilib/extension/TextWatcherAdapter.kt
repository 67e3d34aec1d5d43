package com.aldania.baseuilib.extension

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the edits of an input field's text to the field itself: each change to notifyTextChanged and
 * the text after it to afterTextChanged2; for an amount field, each change to its text listener.
 */
class TextWatcherAdapter(private val host: Any) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (host) {
            is TextInputField -> host.notifyTextChanged(s ?: "", start, before, count)
            is GEditAmountField -> host.textChangeListener?.onTextChanged(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (host) {
            is TextInputField -> host.afterTextChanged2(s)
        }
    }
}

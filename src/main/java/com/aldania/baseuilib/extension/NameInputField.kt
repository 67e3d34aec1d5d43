/*
 * A name field without a top label that flags an error whenever the text holds anything but ASCII
 * letters, spaces or hyphens.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import java.util.regex.Pattern

class NameInputField(context: Context, attr: AttributeSet?) :
    TextInputField(context, attr) {

    init {
        hideTopLabel()
        setInputType(InputType.TYPE_CLASS_TEXT)
    }

    override fun notifyTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // The pattern accepts an empty string, so clearing the field removes the error;
        // "Anne-Marie" passes and "O'Neil" fails.
        val p = Pattern.compile("^[a-zA-Z -]*\$")
        val m = p.matcher(s.toString())
        this.mStateError = !m.matches()
        this.refreshErrorState()

        super.notifyTextChanged(s, start, before, count)
    }
}

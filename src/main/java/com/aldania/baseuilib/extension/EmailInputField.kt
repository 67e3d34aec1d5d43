/*
 * Email field on top of TextInputField that sets mStateError from DateFormatter.isValidEmail and
 * refreshes the error display. Leaving the field always validates. Entering it validates only
 * after setHasFocusValidateEmail(true) and otherwise clears the error. While checkWhenInputText is
 * true, each text change is validated before the base class handles it.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import zm.DateFormatter

class EmailInputField(context: Context, attrs: AttributeSet?) :
    TextInputField(context, attrs) {
    private var validateOnFocus: Boolean = false

    var checkWhenInputText: Boolean = true

    init {
        setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    }

    override fun notifyFocusChange(focus: Boolean) {
        if (focus) {
            if (validateOnFocus) {
                validateEmail()
            } else {
                mStateError = false
                refreshErrorState()
            }
        } else {
            validateEmail()
        }
    }

    override fun notifyTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (checkWhenInputText) {
            validateEmail()
        }

        super.notifyTextChanged(s, start, before, count)
    }

    fun validateEmail() {
        if (!DateFormatter.isValidEmail(originEditText.text.toString())) {
            mStateError = true
            refreshErrorState()
        } else {
            mStateError = false
            refreshErrorState()
        }
    }

    fun setHasFocusValidateEmail(validate: Boolean) {
        validateOnFocus = validate
    }

    /** [onChanged] runs each time the address typed changes. */
    fun addTextWatcher(onChanged: () -> Unit) {
        // Wraps the lambda in a watcher so callers need no subclass; the typed text itself is not
        // passed on.
        addTextWatcher(object : pg.TextChangeWatcher() {
            override fun onTextChanged(s: String) = onChanged()
        })
    }


}

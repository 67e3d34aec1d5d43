/*
 * A percent entry field that rewrites each edit as a formatted value with a trailing %, clamps it
 * to inputLimit and flags an error when the value is zero or over the limit. With hasDecimal the
 * typed digits count as hundredths; otherwise they form a whole percent of at most four
 * characters. Text changes, focus changes and validateRange share the error state, and listeners
 * receive either the formatted string or an empty one.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import zm.SpannableBuilder
import java.math.BigDecimal
import textutil.isBlankValue
import textutil.replaceText

class PercentInputField(context: Context, attrs: AttributeSet) : TextInputField(context, attrs) {

    private var isUpdating: Boolean = false
    var focusChangeListener: OnFocusChangeListener? = null
    var onChangeListenerField: OnValueChangeListener? = null

    /**
     * The upper bound is in whole percent; with hasDecimal it is compared against hundredths, so
     * 100 becomes 10000.
     */
    var inputLimit: Long = 100
    var hasDecimal = true

    init {
        mEditTextView.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private val percentBuilder = StringBuilder()

    fun getPercentString(): String {
        return mEditTextView.text.toString().replaceText("%", "")
    }

    /**
     * Focusing an empty field seeds it with "0" and opens the keyboard. Focusing a filled field
     * clears any error, and validateRange sets the error again when focus is lost.
     */
    override fun notifyFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            if (mEditTextView.text.toString() == "") {
                mEditTextView.setText("0")
                val imm =
                    context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(mEditTextView, InputMethodManager.SHOW_IMPLICIT)
            } else {
                mStateError = false
                refreshErrorState()
            }
        } else {
            validateRange()
        }
        if (focusChangeListener != null) {
            focusChangeListener!!.onFocusChange(mEditTextView, hasFocus)
        }
    }

    override fun notifyTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var digits = SpannableBuilder.numericPart(mEditTextView.text.toString())


        if (digits == "") {
            if (onChangeListenerField != null) {
                onChangeListenerField!!.onValueChanged("")
            }
            super.notifyTextChanged(s, start, before, count)
            return
        }

        // The flag blocks re-entry while setText below rewrites the text.
        if (!isUpdating) {
            isUpdating = true
            percentBuilder.setLength(0)

            if (hasDecimal) {
                // For example, the digits "1234" give 12.34%, while "12345" exceeds 10000 at the
                // default limit and becomes 100.00%.
                var inputValue = digits.toLong()
                val limitValue = inputLimit * 100
                inputValue = if (inputValue <= limitValue) digits.toLong() else limitValue
                val result = BigDecimal(inputValue).divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                percentBuilder.append(result)
                percentBuilder.append("%")
                mEditTextView.setText(percentBuilder.toString())

            } else {
                // The digits are used as a whole number, so "050" becomes 50%.
                setInputMaxLength(4)
                val inputValue = digits.toInt()
                percentBuilder.append(inputValue)
                percentBuilder.append("%")
                mEditTextView.setText(percentBuilder.toString())
            }
            // Places the cursor just before the % sign.
            mEditTextView.setSelection(getPercentString().length)

            // The first formatted edit skips validation and the listener.
            if (firstTimeEnterField) {
                firstTimeEnterField = false
                isUpdating = false
                return
            }

            validateRange()

            firstTimeEnterField = false
            isUpdating = false

            if (onChangeListenerField != null) {
                onChangeListenerField!!.onValueChanged(percentBuilder.toString())
            }
        }
        super.notifyTextChanged(s, start, before, count)
    }

    fun validateRange() {
        val inputString = SpannableBuilder.numericPart(mEditTextView.text.toString())
        val input = if (inputString.isBlankValue()) "0" else inputString
        // Zero is an error, and blank text counts as zero. Values above inputLimit (in the units
        // typed) are errors too.
        if (input.toLong() <= 0 || input.toLong() > (if (hasDecimal) inputLimit * 100 else inputLimit)) {
            mStateError = true
            refreshErrorState()
        } else {
            mStateError = false
            refreshErrorState()
        }
    }

    interface OnValueChangeListener {
        fun onValueChanged(value: String)
    }
}

/*
 * A money-entry field that reformats its text through formatAmount after every edit. It hides the
 * keyboard and hands the current text to onSubmitListener on Enter or the IME Done action. It
 * exposes the entered value as a BigDecimal that can be checked against adjustable minimum and
 * maximum limits. The text watcher set up in init does all the formatting, and setInputMax and
 * setInputMin re-assign the text so that the watcher runs again. A window focus listener is
 * registered on attach and removed on detach, so the two calls pair over the view's lifetime.
 */
package com.renmenia.commonui.components.editText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.renmenia.commonui.components.InputValidator
import com.renmenia.commonui.components.TextEditListener
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.utils.WindowUtils
import com.renmenia.core.extentions.formatAmount
import com.renmenia.greendotmobilesdk.StyleableRes
import java.math.BigDecimal

class GDAmountInputField(context: Context, attrs: AttributeSet?) : GDEditText(context, attrs) {

    /**
     * Called after each reformat, before textAfterChangedListener receives the edited text.
     */
    var afterInputValidator: (() -> Unit)? = null
    /**
     * Shared between the watcher and its own setText call: while true, the nested afterTextChanged
     * fired by that setText returns at once instead of recursing.
     */
    private var isUpdatingText = false
    var upButtonListener: InputValidator? = null
    var textAfterChangedListener: TextEditListener? = null
    /**
     * Only the IME Done path reads this; the Enter key path clears focus regardless.
     */
    private var clearFocusOnDone = true
    var mMaxAmount: BigDecimal? = BigDecimal("99999.99") // Default
    var mMinAmount: BigDecimal = BigDecimal("0") // Default
    /**
     * Receives the field's text, formatting included; the default lambda ignores it.
     */
    private var onSubmitListener: (String) -> Unit = { }

    init {
        var allowDecimals: Boolean
        var maxDecimals: Int
        // Defaults are no decimals and up to 9 places; both are captured by the watcher below, so
        // they are fixed once init ends.
        context.obtainStyledAttributes(attrs, StyleableRes.GDAmountInputField).apply {
            allowDecimals = getBoolean(StyleableRes.GDAmountInputField_allowDecimals, false)
            maxDecimals = getInt(StyleableRes.GDAmountInputField_maxDecimals, 9)
            recycle()
        }
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(windowToken, 0)
                    this.clearFocus()
                    onSubmitListener(this.text.toString())
                }
                true
            } else {
                // Back calls upButtonListener but returns false, so the default back handling
                // still runs and the isValid result is discarded.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    upButtonListener?.isValid()
                }
                false
            }
        }
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
                if (clearFocusOnDone) this.clearFocus()
                onSubmitListener(this.text.toString())
                true
            } else {
                false
            }
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!isUpdatingText) {
                    isUpdatingText = true // Prevent recursion
                    val formattedAmount = formatAmount(s.toString(), allowDecimals, maxDecimals)
                    originEditText.setText(formattedAmount)

                    originEditText.setSelection(formattedAmount.length)
                    afterInputValidator?.invoke()
                    // Listeners run while isUpdatingText is still true, so any text they set is
                    // not reformatted.
                    s?.let {
                        textAfterChangedListener?.onTextEdited(it)
                    }
                    isUpdatingText = false
                }
            }
        })
    }

    /**
     * Strips every '$' and ',' and then parses, so "$1,234.50" gives 1234.50; empty text or any
     * other character makes the BigDecimal constructor throw NumberFormatException.
     */
    val finalAmount: BigDecimal
        get() {
            val amount = originEditText.text.toString().replace("[$,]".toRegex(), "")
            return BigDecimal(amount)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback clears currentFocus whenever hasFocus is false.
        WindowUtils.setWindowFocusListener(findActivity()?.window) { currentFocus, hasFocus ->
            if (!hasFocus) {
                currentFocus?.clearFocus()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in onAttachedToWindow.
        WindowUtils.clearWindowFocusListener(findActivity()?.window)
    }

    fun setInputMax(limit: BigDecimal) {
        mMaxAmount = limit
        // Re-assigning the same text fires the text watcher, which reformats the content and runs
        // the validators against the new limit.
        originEditText.text = originEditText.text
        // The cursor then goes to the end; empty text gives position 0.
        originEditText.setSelection(originEditText.text?.length ?: 0)
    }

    fun setInputMin(limit: BigDecimal) {
        mMinAmount = limit
        // Same reformat trigger as setInputMax, for the lower bound.
        originEditText.text = originEditText.text
        originEditText.setSelection(originEditText.text?.length ?: 0)
    }

    /**
     * Both blank text and the literal "$0.00" count as empty; other spellings of zero, such as
     * "0", do not.
     */
    val isAmountEmpty: Boolean
        get() = originEditText.text.toString().isEmpty() || originEditText.text.toString() == "$0.00"


    /**
     * Inclusive on both ends: with min 0 and max 99999.99, 99999.99 is in range and 100000 is not.
     * Reads finalAmount, so text that does not parse throws.
     */
    val isAmountInRange: Boolean
        get() {
            val amountValue = finalAmount
            return amountValue >= mMinAmount && amountValue <= mMaxAmount &&
                amountValue >= mMinAmount && amountValue <= mMaxAmount
        }

    /**
     * Returns this view itself, so every call made through it acts on this field.
     */
    val originEditText: GDEditText
        get() = this

    fun setOnTextAfterChangedListener(listener: TextEditListener) {
        textAfterChangedListener = listener
    }

}

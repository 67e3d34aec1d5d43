/*
 * Provides a money entry field that rewrites every edit into a formatted amount built from the
 * typed digits and keeps the caret at the end of the text. It checks the value against a minimum
 * and a nullable maximum. Edits go through notifyTextChanged, which formats them and then passes
 * them to the base field. Focus changes fill or clear an empty field and call validateAmount,
 * which toggles mStateError and the bottom label. applyTheme takes fonts and colors from the
 * current ThemeProvider, and setTypeface keeps the typeface so validateWithMessages can restore
 * it.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import com.aldania.go2bank.R
import zm.MoneyFormatter
import java.math.RoundingMode
import java.util.regex.Pattern
import xm.CardState
import themeable.ThemeAware
import theme.ThemeManager
import theme.ThemeProvider

open class AmountInputField : TextInputField, ThemeAware {
    /**
     * Limits default to 0 and 99999.99; both ends are inclusive in isWithinLimits and
     * validateAmount.
     */
    var mMaxAmount : CardState? = CardState("99999.99")
    private var minAmount = CardState("0")
    /** The least amount the field takes (setInputMin). */
    val inputMin: CardState get() = minAmount
    /**
     * Last text this field wrote itself, used to ignore a change whose text equals it.
     */
    private var lastFormattedText = ""
    var focusChangeListener : View.OnFocusChangeListener? = null
    private var typeface : Typeface? = null
    var displayZeroAmount : Boolean = false
    var suppressErrors : Boolean = false
    var integerOnly : Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Moves the caret to the end unless one end of the selection already sits there.
        // Subtracting the length from both sides leaves the comparison the same as comparing with
        // the length itself.
        mEditTextView.selectionChanged = { sel_start, sel_end ->
            // always Selection end to the end of edit text
            fun Int.toEDiff(): Int = this - originEditText.text.length
            val len_end = originEditText.text.length.toEDiff()
            if(sel_start.toEDiff() != len_end && sel_end.toEDiff() != len_end) {
                try {
                    mEditTextView.setSelection(originEditText.text.length)
                } catch (e: Exception) {
                }
            }
        }
        mEditTextView.setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    final override fun applyTheme(update: ThemeAware.ThemeUpdate) {
        // Without a ThemeProvider config nothing is themed; each later font or color is applied
        // only when it resolves to non-null.
        val themeProvider = ThemeManager.getConfig() as ThemeProvider? ?: return
        themeProvider.getFont(themeProvider.getThemeGlobal()?.font?.xSmallText)?.let {
            setTypeface(it.typeface)
            setBottomLabelTextSize(it.size)
            setLabelTextSize(it.size)
        }
        // LargeNumeralTextField selects the large numeral size for the entered text, and any other
        // update the regular size. The extra-small font, when found, sets the typeface and the
        // label sizes.
        if (update == ThemeAware.ThemeUpdate.LargeNumeralTextField) {
            themeProvider.getFont(themeProvider.getThemeGlobal()?.font?.largeNumeral)?.let {
                setTextSize(it.size)
            }
        } else {
            themeProvider.getFont(themeProvider.getThemeGlobal()?.font?.regularText)?.let {
                setTextSize(it.size)
            }
        }
        themeProvider.getColor(themeProvider.getThemeGlobal()?.color?.adaptive5)?.let {
            setTextColor(it)
        }
        themeProvider.getColor(themeProvider.getThemeGlobal()?.color?.adaptive2)?.let {
            setHintTextColor(it)
        }
        setErrorColorCode(themeProvider.getColor(themeProvider.getThemeGlobal()?.color?.error))
    }

    /**
     * Removes dollar signs and commas before building the value, so "$1,234.50" becomes "1234.50".
     */
    fun getFinalAmount(): CardState {
        val text = mEditTextView.text.toString()
        val pattern = Pattern.compile("[$,]")
        val matcher = pattern.matcher(text)
        val cleaned = matcher.replaceAll("")
        return CardState(cleaned)
    }

    /** The amount shown in "###,##0.00", with its "$" when [withSign] ("$1,234.50"); no amount gives 0.00. */
    fun getFormattedText(withSign: Boolean): String {
        val amount = MoneyFormatter.format(CardState.parse(mEditTextView.text.toString().replace(Regex("[$,]"), "")), "###,##0.00")
        return if (withSign) "$$amount" else amount
    }

    /** The amount's text as the field shows it; set, it is shown as the field formats typed text. */
    var text: String
        @JvmName("textValue") get() = mEditTextView.text.toString()
        @JvmName("textValue") set(value) = setText(value)

    final override fun notifyFocusChange(has_focus: Boolean) {
        if (has_focus) {
            // Entering an empty field shows the top label and puts "0" in it.
            if(originEditText.text.isEmpty()) {
                showTopLabel()
                mEditTextView.setText("0")
            } else {
                validateAmount()
            }
        } else {
            // On leaving, an empty field, or one whose text equals the amount_hint string, is set
            // to "0" when displayZeroAmount is on and emptied otherwise. The field is validated
            // either way.
            if(originEditText.text.isEmpty() || mEditTextView.text.toString() == context.getString(R.string.amount_hint)) {
                val v = displayZeroAmount
                mEditTextView.clearFocus()
                if (v) {
                    mEditTextView.setText("0")
                } else {
                    mEditTextView.setText("")
                }
            }
            validateAmount()
        }
        super.notifyFocusChange(has_focus)
        focusChangeListener?.onFocusChange(mEditTextView, has_focus)
    }

    final override fun notifyTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // The formatted text this method writes back below is not formatted again, because its
        // text equals lastFormattedText.
        if (lastFormattedText == text.toString()) {
            return
        }
        // preprocess text
        showTopLabel()
        val nonNumerics = "[^0-9]"
        val input = text.toString()
        val pattern = Pattern.compile(nonNumerics)
        val matcher = pattern.matcher(input)
        val amount = matcher.replaceAll("")
        // Only the first ten digits are kept, so "123456789012" becomes "1234567890".
        val limitLength = 10
        var subAmount = amount
        if (amount.length > limitLength) {
            subAmount = amount.substring(0, limitLength)
        }
        var subFormatAmount = ""
        if (subAmount.isNotEmpty()) {
            // Unless integerOnly is set, the digits are read as cents: typing "12345" yields
            // 123.45 in the "###,##0.00" pattern, and each new digit shifts the amount one place
            // left.
            subFormatAmount = if (integerOnly) {
                MoneyFormatter.formatAmount(subAmount.toLong())
            } else {
                MoneyFormatter.formatAmountDollars(CardState.fromCents(subAmount.toLong()), "###,##0.00")
            }
        } else if (mEditTextView.hasFocus()) {
            subFormatAmount = if (integerOnly) {
                MoneyFormatter.formatAmount(0)
            } else {
                MoneyFormatter.formatAmountDollars(0, "###,##0.00")
            }
        }
        // set format text from start
        lastFormattedText = subFormatAmount
        mEditTextView.setText(subFormatAmount)
        if(maxInputLength >= subFormatAmount.length) {
            mEditTextView.setSelection(subFormatAmount.length)
        }
        // When a maximum is set, the first change after entering the field is formatted but not
        // passed to the base class; the flag is cleared, so this happens only once.
        if (mMaxAmount != null && firstTimeEnterField) {
            firstTimeEnterField = false
            return
        }
        super.notifyTextChanged(text, start, before, count)
    }

    fun isWithinLimits(): Boolean {
        val finalAmount = getFinalAmount()
        return finalAmount >= minAmount && finalAmount <= mMaxAmount &&
            finalAmount.compareTo(minAmount) >= 0 &&
            finalAmount.compareTo(mMaxAmount) <= 0
    }

    fun validateAmount() {
        val finalAmount = getFinalAmount()
        // An error is raised only on the move into error and never while suppressErrors is set. An
        // empty configured message leaves the bottom label's current text.
        if((finalAmount < minAmount || finalAmount > mMaxAmount) && !suppressErrors && !mStateError) {
            if (finalAmount < minAmount) {
                if (minErrorMessage != "")
                    mBottomLabelText.text = minErrorMessage
            }
            if(finalAmount > mMaxAmount) {
                if (maxErrorMessage != "")
                    mBottomLabelText.text = maxErrorMessage
            }
            mStateError = true
            refreshErrorState()
        } else if(((finalAmount >= minAmount && finalAmount <= mMaxAmount) || suppressErrors) && mStateError) {
            mStateError = false
            refreshErrorState()
        }
    }

    fun validateWithMessages(min_message : String, max_message : String, color : String) {
        setErrorColorHex(color)
        val finalAmount = getFinalAmount()
        // Before comparing, the minimum is rounded to two places with HALF_EVEN and the maximum
        // with CEILING. The color is applied before any check.
        if(finalAmount.compareTo(minAmount.setScale(2, RoundingMode.HALF_EVEN)) < 0) {
            mStateError = true
            mBottomLabelText.text = min_message
            refreshErrorState()
        }
        else if(finalAmount.compareTo(mMaxAmount?.setScale(2, RoundingMode.CEILING)) > 0) {
            mStateError = true
            mBottomLabelText.text = max_message
            refreshErrorState()
        }
        else {
            mStateError = false
            refreshErrorState()
            if(!mStateError) {
                if (typeface != null) {
                    setTypeface(typeface)
                }
            }
        }
    }

    /** The bottom label shown while the amount is out of its limits, hidden otherwise. */
    fun refreshBottomLabel() {
        mStateError = !isWithinLimits()
        refreshErrorState()
    }

    fun setEditHint(hint: String) {
        mEditTextView.hint = hint
    }

    open fun setInputMax(limit: CardState) {
        mMaxAmount = limit
        // Re-sets the current text and moves the caret to the end; the new limit is checked only
        // when validateAmount or refreshBottomLabel next runs.
        mEditTextView.setText(mEditTextView.text)
        mEditTextView.setSelection(originEditText.text.length)
    }

    open fun setInputMin(limit: CardState) {
        minAmount = limit
        mEditTextView.setText(mEditTextView.text)
        mEditTextView.setSelection(originEditText.text.length)
    }

    override fun setTextColor(color: Int) {
        mEditTextView.setTextColor(color)
        mBottomLabelText.setTextColor(color)
    }

    fun setLabelTextSize(size: Float) {
        mTopLabelText.textSize = size
    }

    override fun setTypeface(tf: Typeface?) {
        typeface = tf
        mEditTextView.typeface = tf
        mTopLabelText.typeface = tf
        mBottomLabelText.typeface = tf
    }

    private fun setBottomLabelTextSize(size: Float) {
        mBottomLabelText.textSize = size
    }

    override fun getChildViewId() = id

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun isEmptyOrZero(): Boolean {
        // Only empty text or exactly "$0.00" counts; "0.00" or "$0" does not.
        return if (mEditTextView.text.isEmpty() || mEditTextView.text.toString() == "$0.00") {
            true
        } else false
    }

    fun setHintTextColor(color: Int) {
        mEditTextView.setHintTextColor(color)
    }

    fun setLabelColor(color: Int) {
        mTopLabelText.setTextColor(color)
    }

    override fun setTextSize(size: Float) {
        mEditTextView.textSize = size
    }
}

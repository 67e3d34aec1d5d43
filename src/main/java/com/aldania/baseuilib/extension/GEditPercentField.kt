/*
 * Wraps a PercentInputField in a FrameLayout and colors its label, text, hint and background tint
 * from the current theme and the focus state. The init block reads styled attributes and inflates
 * the layout. It then hooks the inner field's focus and value-change listeners, which recolor the
 * view before forwarding the edit text's current string to the public callbacks. applyTheme stores
 * the theme colors in nullable fields, and updateLabelColor does nothing until they are all set,
 * so theme colors only follow focus after a theme has been applied. A visible bottom label
 * overrides focus and selects the error or tertiary colors.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.aldania.go2bank.R
import theme.ThemeManager
import theme.ThemeProvider
import themeable.ThemeAware

class GEditPercentField  @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), ThemeAware {

    /**
     * Receives the edit text's current string, with lostFocus set to the inverse of the new focus
     * state.
     */
    interface FocusChangeCallback {
        fun onFocusChanged(currentText: String, lostFocus: Boolean)
    }

    interface TextChangeCallback {
        fun onTextChanged(currentText: String)
    }
    private lateinit var inputField: PercentInputField
    private lateinit var inputTopLabel: TextView

    var focusChangeListener: FocusChangeCallback? = null
    var onTextChangeListener: TextChangeCallback? = null

    private var focusedBackgroundHex = ""
    private var unfocusedBackgroundHex = ""
    private var errorBackgroundHex = ""

    init {
        // Attributes are read by index from the GEditTextField styleable; absent strings fall back
        // to empty strings further down.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.GEditTextField, 0, 0)
        val topLabelText = attributes.getString(4)
        val fieldHintText = attributes.getString(2)
        val bottomLabelText = attributes.getString(1)
        attributes.getString(0)
        // When the attribute is missing this defaults to true, so the inner field keeps decimals
        // unless the layout turns them off.
        val defaultValueInCents = attributes.getBoolean(3, true)
        attributes.recycle()

        addView(View.inflate(context, R.layout.item_g_edit_percent_field, null))
        inputField = findViewById(R.id.item_g_edit_field_input_edit_text)
        // The top label is looked up inside inputField, not in the inflated root.
        inputTopLabel = inputField.findViewById(R.id.amount_top_label_text)

        inputField.topLabelText = topLabelText ?: ""
        inputField.setHint(fieldHintText ?: "")
        inputField.setBottomLabel(bottomLabelText ?: "")
        inputField.hasDecimal = defaultValueInCents

        // Colors are updated before the callback runs, so a listener that reads colors sees the
        // new focus state.
        inputField.focusChangeListener = OnFocusChangeListener { _, hasFocus ->
            updateLabelColor(hasFocus)

            updateBackgroundTint(hasFocus)
            focusChangeListener?.onFocusChanged(inputField.originEditText.text.toString(), !hasFocus)
        }

        // Uses this container's hasFocus(), which for a ViewGroup is true while any child holds
        // focus. The callback gets the edit text's string rather than the value argument.
        inputField.onChangeListenerField = object : PercentInputField.OnValueChangeListener {
            override fun onValueChanged(value: String) {
            updateLabelColor(hasFocus())

            updateBackgroundTint(hasFocus())
            onTextChangeListener?.onTextChanged(inputField.originEditText.text.toString())
        } }
    }

    /**
     * Applies one size to both the top label and the inner field.
     */
    private fun setLabelTextSize(size: Float) {
        inputTopLabel.textSize = size
        inputField.setTextSize(size)
    }
    /**
     * These stay null until applyTheme finds the matching theme entries; the update methods check
     * them before using them.
     */
    private var textColor: Int? = null
    private var focusedLabelColor: Int? = null
    private var focusedTintColor: Int? = null
    private var unfocusedTintColor: Int? = null
    private var tertiaryTintColor: Int? = null
    private var errorLabelColor: Int? = null

    private fun setRightDrawableColorId(color: Int) {

        // Index 2 of compoundDrawables is the right-hand drawable (left, top, right, bottom).
        var drawable = inputField.originEditText.compoundDrawables[2]
        // API 29 and above use BlendModeColorFilter with SRC_ATOP, and older versions use the
        // PorterDuff SRC_IN filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(
                color,
                BlendMode.SRC_ATOP
            )
        } else
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)

    }

   /**
    * A null color leaves the label unchanged, and exceptions from setTextColor are swallowed.
    */
   fun setLabelTextColor(color:Int?){
        color?.let {
            try{
                inputTopLabel.setTextColor(it)
            }catch (e:Exception){ }

        }
    }

    /**
     * Returns without changes when no ThemeProvider is available. The label and the input get the
     * same mediumText typeface and size.
     */
    override fun applyTheme(themeUpdate: ThemeAware.ThemeUpdate) {
        val themeProvider = ThemeManager.instance.currentProvider() as ThemeProvider?
        themeProvider ?: return

        val fontSpecBody = themeProvider.getFont(
            themeProvider.themeGlobal()?.font?.mediumText
        )

        fontSpecBody?.let {
            setLabelTypeface(it.typeface)
            setLabelTextSize(it.textSize)

            setTypeface(it.typeface)
            setTextSize(it.textSize)
        }

        // set color of main text
        themeProvider.getColor(
            themeProvider.themeGlobal()?.color?.adaptive5
        )?.toInt()?.let { color ->
            textColor = color
            // The adaptive5 color is used for the main text and the right drawable, and is kept as
            // textColor for the unfocused label.
            setTextColor(color)

            setRightDrawableColorId(color)
        }

        // set color of hint text
        themeProvider.getColor(
            themeProvider.themeGlobal()?.color?.adaptive2
        )?.toInt()?.let { color ->
            unfocusedTintColor = color
            setHintColor(color)
        }

        // One secondary color serves as both the focused label color and the focused tint.
        themeProvider.getColor(
            themeProvider.themeGlobal()?.color?.secondary
        )?.toInt()?.let { color ->
            focusedLabelColor = color
            focusedTintColor = color
        }

        tertiaryTintColor = themeProvider.getColor(
            themeProvider.themeGlobal()?.color?.tertiary
        )
        errorLabelColor = themeProvider.getColor(
            themeProvider.themeGlobal()?.color?.error
        )

        val hasFocus = hasFocus()

        // The tint is chosen as follows: with the bottom label hidden, a focused field gets
        // secondary and an unfocused one gets adaptive2; with it visible, both states get
        // tertiary.
        if (unfocusedTintColor != null && focusedTintColor != null && tertiaryTintColor != null) {
            if (!isBottomLabelVisible()) {
                if (hasFocus) {
                    setBackgroundTint(focusedTintColor)
                } else {
                    setBackgroundTint(unfocusedTintColor)
                }
            } else {
                if (hasFocus) {
                    setBackgroundTint(tertiaryTintColor)
                } else {
                    setBackgroundTint(tertiaryTintColor)
                }
            }
        }
        // Runs after all colors are stored, so the label reflects the new theme right away.
        updateLabelColor(hasFocus())
    }

    /**
     * Only the tint assignment sits inside the try, so a parse error from Color.parseColor
     * propagates to the caller.
     */
    private fun setBackgroundTintHex(colorHex: String) {
        val color = Color.parseColor(colorHex)
        val colorStateList = ColorStateList.valueOf(color)
        try {
            inputField.originEditText.backgroundTintList = colorStateList
        } catch (e: Exception) { }
    }

    /**
     * Tints mEditTextView, while the hex variant tints originEditText.
     */
    fun setBackgroundTint(color: Int?) {
        color?.let {
            val colorStateList = ColorStateList.valueOf(it)
            try {
                inputField.mEditTextView.backgroundTintList = colorStateList
            } catch (e: Exception) { }
        }
    }

    /**
     * The color methods treat a visible bottom label as the error condition.
     */
    private fun isBottomLabelVisible(): Boolean {
        return (inputField.mBottomLabelText.visibility == View.VISIBLE)
    }

    /**
     * For example, a focused field with a hidden bottom label gets the secondary color and an
     * unfocused one gets adaptive5. With the bottom label visible, both get the error color.
     */
    private fun updateLabelColor(hasFocus: Boolean) {
        if (textColor != null && focusedLabelColor != null && errorLabelColor != null) {
            if (!isBottomLabelVisible()) {
                if (hasFocus) {
                    setLabelTextColor(focusedLabelColor)
                } else {
                    setLabelTextColor(textColor)
                }
            } else {
                if (hasFocus) {
                    setLabelTextColor(errorLabelColor)
                } else {
                    setLabelTextColor(errorLabelColor)
                }
            }
        }
    }

    private fun updateBackgroundTint(hasFocus: Boolean) {
        // Applies only when all three hex strings are non-empty; otherwise the current tint is
        // left as it is.
        if ((unfocusedBackgroundHex != "" && focusedBackgroundHex != "" && errorBackgroundHex != "")) {
            if (!isBottomLabelVisible()) {
                if (hasFocus) {
                    setBackgroundTintHex(focusedBackgroundHex)
                } else {
                    setBackgroundTintHex(unfocusedBackgroundHex)
                }
            } else {
                if (hasFocus) {
                    setBackgroundTintHex(errorBackgroundHex)
                } else {
                    setBackgroundTintHex(errorBackgroundHex)
                }
            }
        }
    }

    /**
     * Takes the left, top and right padding from inputField but applies the values to
     * originEditText.
     */
    fun setCustomPaddingBottom(size: Int) {
        inputField.originEditText.setPadding(
            inputField.paddingLeft, inputField.paddingTop, inputField.paddingRight, size
        )
    }
    /**
     * An empty string is ignored. The drawable is set back as the right drawable with null for the
     * other sides, and setCompoundDrawables relies on the drawable's existing bounds.
     */
    fun setRightDrawableColor(rightDrawableColor: String) {
        if (rightDrawableColor == "") {
            return
        }
        inputField.originEditText.compoundDrawables[2]?.let {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.colorFilter = BlendModeColorFilter(
                    Color.parseColor(rightDrawableColor),
                    BlendMode.SRC_ATOP
                )
            } else
                it.setColorFilter(Color.parseColor(rightDrawableColor), PorterDuff.Mode.SRC_IN)

            inputField.originEditText.setCompoundDrawables(null,null,it,null)

        }
    }

    /**
     * Non-empty text goes through inputField.setText. Empty text clears focus first and then
     * empties editTextView directly. A value-change callback fired during either path does not
     * reach onTextChangeListener.
     */
    fun setText(text: String) {
        // Suppress the text-change callback while the text is set programmatically
        val listener = onTextChangeListener
        onTextChangeListener = null
        if (text.isNotEmpty()) {
            inputField.setText(text)
        } else {
            inputField.editTextView.clearFocus()
            inputField.editTextView.setText("")
        }
        onTextChangeListener = listener
    }

    private fun setLabelTypeface(typeface: Typeface?) {
        typeface?.let {
            inputTopLabel.setTypeface(it)
        }
    }

    fun getPercentInputField(): PercentInputField {
        return inputField
    }

    /**
     * Recomputes the label color from the current focus and bottom label visibility.
     */
    fun setDefaultLabelOnLostFocus(toDefault: Boolean) {
        updateLabelColor(hasFocus())
    }

    fun setHintColor(color: Int) {
        inputField.originEditText.setHintTextColor(color)
    }

    fun setTextColor(color: Int) {
        inputField.originEditText.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        inputField.originEditText.textSize = size
    }

    fun setTypeface(typeface: Typeface?) {
        typeface?.let {
            inputField.originEditText.setTypeface(it)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}

/*
 * A filled button coloured from the current theme. Its selector background is tinted with the
 * primary colour, or with a translucent version of it when disabled, and its text colours switch
 * on the enabled state in the same way. Black and white resources serve as defaults when the theme
 * or an attribute is missing. The primary flag is the enabled state itself, so setPrimary(false)
 * disables clicks and shows the disabled colours.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import buttons.PrimaryButtonAttrs
import com.aldania.go2bank.R
import androidx.core.content.ContextCompat
import graphics.ColorAlphaUtils
import theme.ThemeManager
import theme.ThemeProvider

class PrimaryButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {

    val theme = ThemeManager.instance.currentTheme() as ThemeProvider?
    private val primaryColor = ContextCompat.getColor(context, R.color.black)
    private val defaultTextColor = ContextCompat.getColor(context, R.color.white)

    /**
     * The given listener is wrapped and always receives this button as the clicked view; a null
     * listener still installs a wrapper that does nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(OnClickListener {
            l?.onClick(this)
        })
    }

    /**
     * The second colour applies when the view is disabled, and the first applies in every other
     * state.
     */
    fun createColorStateList(@ColorInt normal: Int, @ColorInt pressed: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        val colors = intArrayOf(
            pressed, normal)
        return ColorStateList(states, colors)
    }


    init {
        var textColor = defaultTextColor
        val disabledTextColor =
            theme?.getColor(PrimaryButtonAttrs.disabledTextColor)?.let { it } ?: defaultTextColor
        theme?.getColor(PrimaryButtonAttrs.textColor)?.let { textColor = it }
        var pressedColor = primaryColor
        theme?.getColor(PrimaryButtonAttrs.primaryColor)?.let { pressedColor = it }
        // The disabled background is derived from the primary colour with ColorAlphaUtils.setAlpha.
        val disabledColor = ColorAlphaUtils.setAlpha(pressedColor, 84)


        val font = theme?.getFont(PrimaryButtonAttrs.font)

        setBackgroundResource(R.drawable.ic_button_selector_base)
        backgroundTintList = createColorStateList(
            pressedColor,
            disabledColor)

        if (font != null) {
            setTypeface(font.typeface)
            setTextSize(font.textSize)
        }

        setTextColor(
            createColorStateList(
                textColor, disabledTextColor)
        )
        setPadding(0, 0, 0, 0)
        gravity = Gravity.CENTER
    }

    /** Whether the button stands as the page's action; a button that is not shows disabled. */
    fun isPrimary(): Boolean = isEnabled

    fun setPrimary(primary: Boolean) {
        isEnabled = primary
    }

    /** The button's colours follow the state it is about to take ([primary]). */
    fun syncState(primary: Boolean) {
        // Re-evaluates the tint and text colour lists against the current enabled state.
        refreshDrawableState()
    }
}

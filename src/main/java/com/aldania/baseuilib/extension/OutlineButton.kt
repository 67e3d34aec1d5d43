/*
 * Builds a transparent, outlined button coloured from the current theme, falling back to resource
 * colours when the theme or an attribute is missing. The stroke and the text each use a two-state
 * colour list that switches on the enabled state. Corner radius and stroke width come from
 * OutlineButtonAttrs in dp. Property initialisers run before init, so the theme and default
 * colours are ready when init reads them.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import buttons.OutlineButtonAttrs
import com.aldania.go2bank.R
import androidx.core.content.ContextCompat
import theme.ThemeManager
import theme.ThemeProvider

class OutlineButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {

    val theme = ThemeManager.instance.currentTheme() as ThemeProvider?
    private val strokeColor = ContextCompat.getColor(context, R.color.black)
    private val primaryColor = ContextCompat.getColor(context, R.color.primary)
    private val defaultTextColor = ContextCompat.getColor(context, R.color.white)

    /**
     * Adds 8dp at the top and bottom, rounded to the nearest pixel; at density 2.625 that is 21px.
     * Init sets the padding to zero, so this must be called after construction.
     */
    fun applyVerticalPadding() {
        setPadding(
            0,
            (0.5f + 8f * context.resources.displayMetrics.density).toInt(),
            0,
            (0.5f + 8f * context.resources.displayMetrics.density).toInt()
        )
    }

    /**
     * The second colour applies when the view is disabled and the first applies in every other
     * state, so the argument named pressed is the disabled colour.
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
        // Colors
        var textColor = defaultTextColor
        val disabledTextColor =
            theme?.getColor(OutlineButtonAttrs.disabledTextColor)?.let { it } ?: defaultTextColor
        theme?.getColor(OutlineButtonAttrs.textColor)?.let { textColor = it }
        var strokeColor = strokeColor
        theme?.getColor(OutlineButtonAttrs.strokeColor)?.let { strokeColor = it }
        var primaryColor = primaryColor
        theme?.getColor(OutlineButtonAttrs.primaryColor)?.let { primaryColor = it }

        // Other Properties
        val font = theme?.getFont(OutlineButtonAttrs.font)
        val cornerRadius = OutlineButtonAttrs.cornerRadius
        val strokeWidth = OutlineButtonAttrs.strokeWidth

        val drawable = GradientDrawable()

        // When the button is enabled the outline uses primaryColor, and when it is disabled it
        // uses strokeColor.
        drawable.setStroke(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                context.resources?.displayMetrics
            ).toInt(),
            createColorStateList(
                primaryColor,
                strokeColor)
        )
        drawable.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, cornerRadius,
            context.resources?.displayMetrics
        )


        // The GradientDrawable then replaces this background, and since no fill colour is set on
        // it, only its outline shows.
        setBackgroundColor(Color.TRANSPARENT)
        background = drawable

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
}

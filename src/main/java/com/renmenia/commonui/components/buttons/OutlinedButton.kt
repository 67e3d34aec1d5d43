/*
 * Sets up an outlined themed button whose background, stroke, text colour and ripple come from
 * theme colour strings. Two XML flags can force the background or the stroke to be transparent.
 * The init block reads the flags first, then sets each property only when both of its colours
 * parse, and finally applies the font, disabled alpha and corner radius. Later enabled changes
 * pass through setEnabled into updateAlpha, which initCalled guards against running before
 * construction finishes.
 */
package com.renmenia.commonui.components.buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.renmenia.greendotmobilesdk.ResourceIdBlockTwo
import com.renmenia.greendotmobilesdk.StyleableRes
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.utils.ThemeUtils

class OutlinedButton(context: Context, attrs: AttributeSet?) : ThemedButton(
    context,
    attrs,
    ResourceIdBlockTwo.secondResourceId
) {

    init {
        val colorTop = ThemeUtils.toColorInt(theme.outlinedButtonBackgroundColor())
        val colorBottom = ThemeUtils.toColorInt(theme.outlinedButtonBackgroundColor())
        val strokeTop = ThemeUtils.toColorInt(theme.outlinedButtonStrokeColor())
        val strokeBottom = ThemeUtils.toColorInt(theme.outlinedButtonSecondaryStrokeColor())

        val textColorTop = ThemeUtils.toColorInt(theme.outlinedButtonTextColor())
        val textColorBottom = ThemeUtils.toColorInt(theme.outlinedButtonSecondaryTextColor())

        val ripple = ThemeUtils.toColorInt(theme.outlinedButtonRippleColor())

        var transparentStroke = false
        var transparentFill = false

        // Parse XML attributes
        context.obtainStyledAttributes(attrs, StyleableRes.OutlinedButton).apply {
            transparentStroke =
                getBoolean(StyleableRes.OutlinedButton_transparentStroke, false)
            transparentFill =
                getBoolean(StyleableRes.OutlinedButton_transparentFill, false)
            recycle()
        }

        val transparent = Color.TRANSPARENT

        if (colorTop != null && colorBottom != null) {
            // Either flag clears the fill, so transparentStroke=true with transparentFill=false
            // still gives a transparent background.
            val colorTopValue = if (transparentStroke || transparentFill) transparent else colorTop
            val colorBottomValue = if (transparentStroke || transparentFill) transparent else colorBottom
            backgroundTintList = createStateList(colorTopValue, colorBottomValue)
        }

        if (strokeTop != null && strokeBottom != null) {
            // Only transparentStroke clears the stroke; with transparentFill alone, the stroke
            // keeps its theme colours.
            val strokeTopValue = if (transparentStroke) transparent else strokeTop
            val strokeBottomValue = if (transparentStroke) transparent else strokeBottom
            strokeColor = createStateList(strokeTopValue, strokeBottomValue)
        }

        if (textColorTop != null && textColorBottom != null) {
            setTextColor(createStateList(textColorTop, textColorBottom))
        }

        ripple?.let {
            val rc = createStateList(it, it)
            this.rippleColor = rc
        }


        ThemeBindingAdapters.bindFont(this, theme.buttonFontName(), theme.buttonFontStyle(), theme.buttonFontSize())

        updateAlpha()
        val corner = theme.buttonCornerRadius().let { with(ThemeBindingAdapters) { it.toDimension() } }
        // A missing or unparsable radius falls back to 8, and fractional values are truncated by
        // toInt.
        cornerRadius = corner?.toInt() ?: 8
    }

    fun updateAlpha() {
        // setEnabled can run while the base class is still being constructed
        if (!initCalled) return

        // If the theme has no disabled alpha, the alpha is left unchanged; otherwise an enabled
        // button draws at 1 and a disabled one at the theme value.
        val disabledAlpha = theme.buttonDisabledAlpha()?.toFloat() ?: return
        alpha = if (isEnabled) 1f else disabledAlpha
    }

    override fun setEnabled(enabled: Boolean) {
        // Returning early on an unchanged value avoids redundant work, and super runs before
        // updateAlpha so that it reads the new isEnabled.
        if (enabled == isEnabled) return
        super.setEnabled(enabled)
        updateAlpha()
    }
}

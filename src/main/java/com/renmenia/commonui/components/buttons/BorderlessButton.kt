/*
 * Sets up a borderless themed button from the theme when it is constructed. The background tint,
 * text colour and ripple are each built with createStateList from parsed colour strings. After
 * that the font, disabled alpha and corner radius are applied. Later enabled changes pass through
 * setEnabled into updateAlpha, which checks initCalled to skip calls made before construction
 * ends. applyThemeColors and setButtonColors can later override the tint, the ripple or the text
 * colour.
 */
package com.renmenia.commonui.components.buttons

import android.content.Context
import android.util.AttributeSet
import com.renmenia.greendotmobilesdk.ResourceIdBlockTwo
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.utils.ThemeUtils

class BorderlessButton(context: Context, attrs: AttributeSet?) : ThemedButton(
    context,
    attrs,
    ResourceIdBlockTwo.firstResourceId
) {

    init {
        val colorTop = ThemeUtils.toColorInt(theme.borderlessButtonBackgroundColor())
        val colorBottom = ThemeUtils.toColorInt(theme.borderlessButtonBackgroundColor())

        val textColorTop = ThemeUtils.toColorInt(theme.borderlessButtonTextColor())
        val textColorBottom = ThemeUtils.toColorInt(theme.borderlessButtonSecondaryTextColor())

        val ripple = ThemeUtils.toColorInt(theme.borderlessButtonRippleColor())

        // Each property is set only when both of its colours parse; otherwise the value from the
        // base class stays.
        if (colorTop != null && colorBottom != null) {
            backgroundTintList = createStateList(colorTop, colorBottom)
        }

        if (textColorTop != null && textColorBottom != null) {
            setTextColor(createStateList(textColorTop, textColorBottom))
        }

        ripple?.let {
            val rc = createStateList(it, it)
            rippleColor = rc
        }

        ThemeBindingAdapters.bindFont(this, theme.buttonFontName(), theme.buttonFontStyle(), theme.buttonFontSize())

        updateAlpha()
        val corner = theme.buttonCornerRadius().let { with(ThemeBindingAdapters) { it.toDimension() } }
        // A missing or unparsable radius falls back to 8, and toInt truncates, so 12.7 becomes 12.
        cornerRadius = corner?.toInt() ?: 8
    }

    fun updateAlpha() {
        // setEnabled can run while the base class is still being constructed
        if (!initCalled) return

        // If the theme has no disabled alpha, the current alpha is left unchanged; with 0.5, a
        // disabled button draws at half opacity and an enabled one at 1.
        val disabledAlpha = theme.buttonDisabledAlpha()?.toFloat() ?: return
        alpha = if (isEnabled) 1f else disabledAlpha
    }

    override fun setEnabled(enabled: Boolean) {
        // Returning early on an unchanged value avoids redundant work, and super runs first so
        // that updateAlpha reads the new isEnabled.
        if (enabled == isEnabled) return
        super.setEnabled(enabled)
        updateAlpha()
    }

    fun applyThemeColors(top: String?, bottom: String?) {
        val topColor = ThemeUtils.toColorInt(top)
        if (topColor != null) {
            backgroundTintList = createStateList(topColor, topColor)
        }

        // The second argument sets the ripple, not the text colour; an unparsable value leaves the
        // ripple as it was.
        val rippleColor = ThemeUtils.toColorInt(bottom)
        if (rippleColor != null) {
            this.rippleColor = createStateList(rippleColor, rippleColor)
        }
    }

    /**
     * Destructive styling: background tint and text colour from theme colour strings; a value that
     * does not parse leaves that property unchanged.
     */
    fun setButtonColors(tint: String?, text: String?) {
        ThemeUtils.toColorInt(tint)?.let { backgroundTintList = createStateList(it, it) }
        // The int overload of setTextColor applies one colour to every state, replacing the
        // two-colour list set in init.
        ThemeUtils.toColorInt(text)?.let { setTextColor(it) }
    }
}

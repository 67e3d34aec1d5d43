/*
 * A radio button whose indicator and label are styled from an injected theme model. Construction
 * reads three theme colors, loads two layered drawables and tints their gradient layers. It then
 * puts the two drawables into a state list keyed on the checked state. applyTheme sets the font
 * and text color, and it can be called again later. The dependency container comes from the
 * hosting activity when that activity provides one.
 */
package com.renmenia.commonui.components.radiobutton

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GDRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs),
    KoinComponent {
    /**
     * The injection is lazy, so it resolves on first access at the color fields through the
     * getKoin override below.
     */
    private val theme by inject<ThemeModel>()

    /**
     * These initializers run before the init block because they are declared above it, so the
     * colors are ready when setupLayers tints. A null from toColorInt falls back to white.
     */
    private val checkedColor = ThemeUtils.toColorInt(theme.radioButtonCheckedColor) ?: Color.WHITE
    private val uncheckedColor = ThemeUtils.toColorInt(theme.radioButtonUncheckedColor) ?: Color.WHITE
    private val trackColor = ThemeUtils.toColorInt(theme.radioButtonTrackColor) ?: Color.WHITE

    init {
        // The cast throws if the resource is not a LayerDrawable.
        val checkedTrack = ContextCompat.getDrawable(
            context,
            ResourceIds.radioButtonChecked
        ) as LayerDrawable
        val uncheckedTrack = ContextCompat.getDrawable(
            context,
            ResourceIds.radioButtonUnchecked
        ) as LayerDrawable

        setupLayers(checkedTrack, uncheckedTrack)

        val stateListDrawable = StateListDrawable().apply {
            // A checked view matches the first entry, and any other state matches the negated
            // second entry.
            addState(intArrayOf(android.R.attr.state_checked), checkedTrack)
            addState(intArrayOf(-android.R.attr.state_checked), uncheckedTrack)
        }
        applyTheme()
        buttonDrawable = stateListDrawable
    }

    /**
     * A missing layer id gives null, which tintLayer ignores.
     */
    private fun setupLayers(vararg drawables: LayerDrawable) {
        drawables.forEach { layerDrawable ->
            tintLayer(layerDrawable.findDrawableByLayerId(ViewIds.radioButtonTrackLayer), trackColor)
            tintLayer(layerDrawable.findDrawableByLayerId(ViewIds.radioButtonCheckedLayer), checkedColor)
            tintLayer(layerDrawable.findDrawableByLayerId(ViewIds.radioButtonUncheckedLayer), uncheckedColor)
        }
    }

    fun applyTheme() {
        ThemeBindingAdapters.bindFont(
            this,
            theme.radioButtonFontFamily,
            theme.radioButtonFontStyle,
            theme.radioButtonFontSize
        )
        val textColor = theme.radioButtonTextColor?.let { color ->
            var colorValue = color
            // "#RRGGBBAA" is reordered to "#AARRGGBB" for Color.parseColor
            if (colorValue.length == 9 && colorValue.startsWith("#")) {
                val rgb = colorValue.removePrefix("#").slice(0..5)
                val alpha = colorValue.removePrefix("#").slice(6..7)
                val colorString = StringBuilder()
                colorValue = colorString.append("#").append(alpha).append(rgb).toString()
            }
            Color.parseColor(colorValue)
        }
        // A null theme color leaves the current text color in place.
        textColor?.let(::setTextColor)
    }

    fun tintLayer(drawable: Drawable?, color: Int) {
        // Only GradientDrawable layers are recolored, and any other drawable or null is left as
        // is.
        if (drawable is GradientDrawable) {
            drawable.setColor(color)
        }
    }

    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}

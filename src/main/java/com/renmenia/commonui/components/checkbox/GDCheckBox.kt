/*
 * A themed checkbox that gets its ThemeModel lazily through Koin and uses it to set the font, the
 * text colour, a button drawable that changes with the checked state, a minimum size and an alpha
 * for the disabled state. GDCheckBoxThemeResolver looks the theme up on first read, using the Koin
 * instance that getKoin returns. The colour fields and the init block all read theme, so they
 * depend on themeLazy being set up before them.
 */
package com.renmenia.commonui.components.checkbox

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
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
import org.koin.mp.KoinPlatformTools

class GDCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatCheckBox(context, attrs), KoinComponent {

    /**
     * This is declared before checkedColor and uncheckedColor because their initializers read
     * theme, which forces this lazy, and field initializers run in declaration order.
     */
    private val themeLazy: Lazy<Any> =
        lazy(KoinPlatformTools.defaultLazyMode(), GDCheckBoxThemeResolver(this))

    private val theme: ThemeModel
        get() = (themeLazy.value as ThemeModel)

    /**
     * The hosting activity's Koin instance is used when that activity is a ComponentCallbacks.
     * With no activity found, or any other kind, the default KoinComponent lookup is used.
     */
    override fun getKoin(): Koin = findActivity()?.run {
        if (this is ComponentCallbacks){
            this.getKoin()
        }
        else null
    } ?: super<KoinComponent>.getKoin()

    /**
     * When toColorInt returns null, white is used.
     */
    private val checkedColor = ThemeUtils.toColorInt(theme.checkBoxCheckedColor()) ?: Color.WHITE
    private val uncheckedColor = ThemeUtils.toColorInt(theme.checkBoxUncheckedColor()) ?: Color.WHITE

    // Stays false while the superclass constructor runs, so setEnabled() does not touch the theme yet
    private var applyDisabledAlpha: Boolean = true

    init {
        ThemeBindingAdapters.bindFont(this, theme.fontFamily(), theme.fontStyle(), theme.textSize())

        ThemeUtils.toColorInt(theme.textColor())?.let { intColor ->
            setTextColor(intColor)
        }

        buttonDrawable = createButtonDrawable(context)
        // ThemeUtils.toPixelSize converts 24, and a null result gives 0, which sets no real
        // minimum. Both the View pair (minimumWidth/Height) and the TextView pair
        // (minWidth/Height) are set because each enforces its own minimum.
        val size = ThemeUtils.toPixelSize(context, 24)?.toInt() ?: 0
        minimumWidth = size
        minimumHeight = size
        minWidth = size
        minHeight = size

        updateAlpha()
    }

    private fun createButtonDrawable(context: Context): StateListDrawable {
        val uncheckedLifulIcon =
            ContextCompat.getDrawable(context, ResourceIds.resId_bg_outline_fill_solid) as LayerDrawable
        val hexagonUnchecked =
            uncheckedLifulIcon.findDrawableByLayerId(ViewIds.layer_4_hexagon) as GradientDrawable
        hexagonUnchecked.setColor(uncheckedColor)

        // STATE CHECKED: заливка + ✓
        val checkedLifulIcon = (uncheckedLifulIcon.mutate().constantState?.newDrawable()?.mutate()
                ?: uncheckedLifulIcon) as LayerDrawable
        (checkedLifulIcon.findDrawableByLayerId(ViewIds.layer_4_hexagon) as GradientDrawable).setColor(checkedColor)
        (checkedLifulIcon.findDrawableByLayerId(ViewIds.layer_4_base) as GradientDrawable).setColor(checkedColor)
        checkedLifulIcon.addLayer(ContextCompat.getDrawable(context, ResourceIds.resId_check_24))

        // The checked entry is added first, and StateListDrawable uses the first entry that
        // matches.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedLifulIcon)
            addState(intArrayOf(-android.R.attr.state_checked), uncheckedLifulIcon)
        }
    }

    private fun updateAlpha() {
        if (applyDisabledAlpha) { // Проверяем флаг
            // Enabled gives full opacity. Disabled uses the theme's value, or 0.5 when that is
            // null.
            val newAlpha = if (isEnabled) {
                1.0f
            } else {
                theme.disabledAlpha() ?: 0.5f
            }
            alpha = newAlpha
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateAlpha()
    }
}

/*
 * A Material chip that styles itself from a ThemeModel, which ChipThemeResolver resolves lazily
 * with the Koin instance that getKoin chooses. The init block makes the chip checkable but hides
 * the check icon, so selection shows only through colour. A checked chip has an accent fill with
 * background-coloured text, an unchecked chip has the reverse, and both have an accent stroke.
 */
package com.renmenia.commonui.components.chip

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.renmenia.commonui.ext.findActivity
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class ThemedChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Chip(context, attrs), KoinComponent {

    private val themeLazy: Lazy<Any> =
        lazy(KoinPlatformTools.defaultLazyMode(), ChipThemeResolver(this))

    private val theme: ThemeModel
        get() = (themeLazy.value as ThemeModel)

    /**
     * The Koin choice matches GDCheckBox: the hosting activity's instance if it is a
     * ComponentCallbacks, otherwise the default lookup.
     */
    override fun getKoin(): Koin = findActivity()?.run {
        if (this is ComponentCallbacks){
            this.getKoin()
        }
        else null
    } ?: super<KoinComponent>.getKoin()

    init {
        val colorAccent = ThemeUtils.toColorInt(theme.accentColor()) ?: Color.WHITE
        val colorBackground = ThemeUtils.toColorInt(theme.backgroundColor()) ?: Color.WHITE

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
        )

        isCheckable = true
        isCheckedIconVisible = false

        // These colours pair by index with states: checked gets accent and unchecked gets
        // background.
        val checkedColorsList = intArrayOf(colorAccent, colorBackground)


        chipStrokeColor = ColorStateList.valueOf(colorAccent)
        // ThemeUtils.toPixelSize converts 1, and if it returns null, a width of 1 pixel is used.
        val strokeWidthValue = ThemeUtils.toPixelSize(context, 1) ?: 1f
        chipStrokeWidth = strokeWidthValue


        chipBackgroundColor = ColorStateList(states, checkedColorsList)

        // Text uses the background colors swapped so it contrasts with the chip fill
        setTextColor(ColorStateList(states, checkedColorsList.reversedArray()))

        textAlignment = TEXT_ALIGNMENT_CENTER

        ThemeBindingAdapters.bindFont(this, theme.fontFamily(), theme.fontStyle(), theme.textSize())
    }

    /**
     * This binds the font again with the theme's family and style but the caller's size, replacing
     * the theme text size set in init.
     */
    fun setViewTextSize(viewTextSize: Any?) {
        ThemeBindingAdapters.bindFont(this, theme.fontFamily(), theme.fontStyle(), viewTextSize)
    }
}

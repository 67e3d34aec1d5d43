/*
 * Styles a Material toolbar from an injected ThemeModel. Init sets the colors, centered title and
 * shadow, and sets the nav icon from a styled attribute and the default params. The title's font
 * and heading role are applied on the first layout pass that finds its TextView, and assigning
 * params later updates the title and nav icon. Accessibility helpers find the title or nav button
 * among the child views, and Koin lookups prefer the hosting activity's instance.
 */
package com.renmenia.commonui.components.toolbar

import android.content.ComponentCallbacks
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.appbar.MaterialToolbar
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.greendotmobilesdk.ColorPalette
import com.renmenia.greendotmobilesdk.StyleableRes
import com.renmenia.theme.bindFont
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GDToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialToolbar(context, attrs),
    KoinComponent {

    /**
     * Resolved lazily through the getKoin override, so the first read, in init, already prefers
     * the activity's Koin.
     */
    private val theme: ThemeModel by inject()

    var params: ToolbarParams = ToolbarParams()
        set(value) {
            field = value

            // Each part is applied only when its flag is true. A false flag leaves the current
            // title or icon as it was rather than clearing it.
            when {
                value.isTitleVisible -> title = value.title
            }

            when {
                value.isNavIconVisible -> {
                    setNavigationIcon(value.navIcon)
                    setNavigationContentDescription(
                        context.getString(params.navIconContentDescription)
                    )
                }
            }
        }

    init {
        context.obtainStyledAttributes(attrs, StyleableRes.GDToolbar).let {
            // The XML flag defaults to true. It is read before recycle because the typed array
            // must not be used after that.
            val isNavIconVisible =
                it.getBoolean(StyleableRes.GDToolbar_isNavIconVisible, true)
            it.recycle()

            isTitleCentered = true
            with(ThemeUtils) {
                // Each color is applied only when toColorInt returns a value; otherwise that color
                // stays as it was.
                theme.toolbarBackgroundColor.toColorInt()?.let { color -> setBackgroundColor(color.toInt()) }
                theme.toolbarIconColor.toColorInt()?.let { color -> setNavigationIconTint(color.toInt()) }
                theme.toolbarTitleColor.toColorInt()?.let { color -> setTitleTextColor(color.toInt()) }
            }
            // Zero elevation, for example when none is set in XML, is replaced by the 10 dp
            // default; a nonzero value is kept.
            if (elevation == 0f) {
                setDefaultElevation()
            }
            setElevationShadowColor(ContextCompat.getColor(context, ColorPalette.toolbar_shadow))
            if (isNavIconVisible) {
                setNavigationIcon(params.navIcon)
                setNavigationContentDescription(
                    context.getString(params.navIconContentDescription)
                )
            }
        }
    }

    private fun getNavigationIconButton(): ImageButton? {
        return navigationIcon?.let { navIcon ->
            children.filterIsInstance<ImageButton>()
                .firstOrNull { button -> button.drawable === navIcon }
        }
    }


    /**
     * Set once the title view is styled, so onLayout restyles nothing afterwards.
     */
    private var titleStyled = false

    private fun setElevationShadowColor(color: Int) {
        outlineAmbientShadowColor = color
        outlineSpotShadowColor = color
    }

    // Float values are used as they are, other numbers are treated as dp and converted to pixels
    fun setElevationPixels(value: Int) {
        val pixels: Number? = when (val number: Number = value) {
            is Float -> number
            else -> ThemeUtils.dpToPixels(context, number.toFloat())
        }
        pixels?.let { elevation = it.toFloat() }
    }


    fun GDToolbar.setDefaultElevation() {
        setElevationPixels(10)
    }

    /**
     * Returns the first TextView child whose text equals title; TextUtils.equals also treats null
     * and null as equal.
     */
    fun findTitleView(title: CharSequence?): TextView? =
        children.filterIsInstance<TextView>().firstOrNull { textView ->
            TextUtils.equals(textView.text, title)
        }

    /** Moves accessibility focus to the toolbar's title (the toolbar itself when it shows none). */
    fun setAccessibilityFocus() {
        (findTitleView(title) ?: this).performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    fun performNavigationClick() {
        // Only requests accessibility focus on the nav button, and does nothing when no button
        // matches.
        getNavigationIconButton()?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Styling waits for a layout pass in which findTitleView finds a child showing the title.
        if(!titleStyled && title != null) {
            findTitleView(title)?.also {
                titleStyled = true
                it.bindFont(theme.toolbarTitleFontFamily, theme.toolbarTitleFontSize, theme.toolbarTitleFontWeight)
                it.setAccessibilityHeading()
            }
        }
    }

    // Prefer the hosting activity's Koin instance, fall back to the global one
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}

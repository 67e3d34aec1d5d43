/*
 * Styles a Material bottom navigation bar from the injected ThemeModel once, during construction.
 * Selected and unselected colors become one ColorStateList shared by icons and labels, and the
 * background color is applied. A typeface built from the theme's font settings is pushed down the
 * view tree. The same walk sets a negative shift on each item view through reflection, using the
 * pixel value ThemeUtils derives from 3.
 */
package com.renmenia.commonui.components.bottomNavigation

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renmenia.commonui.ext.findActivity
import com.renmenia.theme.model.FontSpec
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import java.lang.reflect.Field
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class GDBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs), KoinComponent {

    private val theme by lazy { getKoin().get<ThemeModel>() }

    init {

        val bgTint: Int? = ThemeUtils.toColorInt((theme.bottomNavSelectedColor))
        val textColor: Int? = ThemeUtils.toColorInt((theme.bottomNavUnselectedColor))
        val layoutBackground: Int? = ThemeUtils.toColorInt((theme.bottomNavBackgroundColor))
        // Missing theme values fall back to size 0 and an empty family and style; a null FontSpec
        // skips all font and shift changes.
        val textSize: Int = theme.bottomNavTextSize ?: 0
        val fontFamily: String = theme.bottomNavFontFamily ?: ""
        val fontStyle: String = theme.bottomNavFontStyle ?: ""
        val spacingInPx: Float =  ThemeUtils.toPixelSize(context, 3) ?: 0f

        val fontSpec = ThemeUtils.loadTypeface(context, fontFamily, fontStyle, textSize)

        // The checked state takes the selected color and the empty state set matches everything
        // else; if either color is missing, the Material defaults stay.
        if (bgTint != null && textColor != null) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked), intArrayOf()
            )
            val colors = intArrayOf(bgTint, textColor)
            itemIconTintList = ColorStateList(states, colors)
            itemTextColor = ColorStateList(states, colors)

        }

        layoutBackground?.let { setBackgroundColor(it) }

        fontSpec?.let { applyThemeToViews(this, it,  spacingInPx) }

    }

    fun applyThemeToViews(view: View, fontSpec: FontSpec, spacingInPx: Float) {

        if (view is ViewGroup) {
            if (view is BottomNavigationItemView) {
                try {
                    // The shiftAmount field is looked up on the item's superclass; if it is
                    // absent, the exception is ignored and the item keeps its default shift.
                    val field: Field = view.javaClass.superclass.getDeclaredField("shiftAmount")
                    field.isAccessible = true
                    field.set(view, -1 * spacingInPx)
                } catch (e: NoSuchFieldException) {
                }
            }

            for (i in 0 until view.childCount) {
                applyThemeToViews(view.getChildAt(i), fontSpec, spacingInPx)
            }
        } else if (view is TextView) {
            view.typeface = fontSpec.typeface
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSpec.size.toFloat())
        }
    }

    // Prefers the Koin instance of the hosting activity
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()

}

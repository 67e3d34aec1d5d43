/*
 * Tab layout that replaces each tab's label with a themed text view and switches that view between
 * the theme's regular and bold font styles as the tab loses or gains selection. The field
 * initializers read the Koin-injected theme while the view is being constructed. The injection
 * therefore goes through the overridden getKoin, which needs the hosting activity. addTab styles
 * each view before the base class sees the tab, and the listener installed in init keeps fonts in
 * step with selection afterwards.
 */
package com.renmenia.commonui.components.tabLayout

import android.content.ComponentCallbacks
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TableLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.renmenia.commonui.ext.findActivity
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GDTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs), KoinComponent {

    private val theme: ThemeModel by inject()

    private val textColor = ThemeUtils.toColorInt(theme.defaultCustomColor)
    private val activeTextColor = ThemeUtils.toColorInt(theme.primaryColor)
    private val itemTextSize = ThemeUtils.toPixelSize(context, 12)?.toFloat()
    private val itemTextPadding = ThemeUtils.toPixelSize(context, 3)?.toFloat()
    /**
     * A null pixel size falls back to 0, which leaves no bottom padding.
     */
    private val tabIndicatorMarginBottom = ThemeUtils.toPixelSize(context, 9)?.toInt() ?: 0

    init {
        installSelectionListener()
    }

    /**
     * The custom view is set before super.addTab, so a selection made during the add already finds
     * an AppCompatTextView to make bold.
     */
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        val view = AppCompatTextView(context)
        setCustomTextViewSettings(view)
        applyTabFont(false, view)
        tab.customView = view
        super.addTab(tab, position, setSelected)
    }

    private fun setCustomTextViewSettings(view: AppCompatTextView) {
        view.layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT
        )
        // Bottom padding lifts the text above the tab indicator, and the gravity pins it to the
        // bottom.
        view.setPadding(0, 0, 0, tabIndicatorMarginBottom)
        view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        view.isAllCaps = false
        textColor?.let { view.setTextColor(it) }
    }

    fun applyTabFont(isSelected: Boolean, tv: AppCompatTextView) {
        val style = if (isSelected) theme.boldFontStyle else theme.regularFontStyle
        ThemeBindingAdapters.bindFont(tv, theme.themeFontFamily, style, theme.defaultTextColorRes)
    }

    /**
     * A null index is ignored, and getTabAt returns null for a negative or too-large index, so
     * nothing is selected then.
     */
    fun setCurrentSelectedItem(index: Int?) {
        index?.let {
            getTabAt(it)?.select()
        }
    }

    @Suppress("DEPRECATION")
    fun installSelectionListener() {
        // Each call adds another listener, and views that are not AppCompatTextView are skipped;
        // reselection changes nothing because the font is already bold.
        addOnTabSelectedListener(object : OnTabSelectedListener {

            override fun onTabSelected(tab: Tab?) {
                val selectedTv = tab?.customView as? AppCompatTextView
                selectedTv?.let { applyTabFont(true, it) }
            }

            override fun onTabUnselected(tab: Tab?) {
                val unselectedTv = tab?.customView as? AppCompatTextView
                unselectedTv?.let { applyTabFont(false, it) }
            }

            override fun onTabReselected(tab: Tab?) {}
        })
    }

    // Prefer the Koin instance of the hosting activity, falling back to the global one.
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()

}

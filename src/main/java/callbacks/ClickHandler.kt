/*
 * Turns an observed value into page content, choosing by the kind given at construction; only kind
 * 28 acts. Its theme goes to showThemeProperties, which builds the tabs once and restores the
 * remembered tab. listProperties then fills the list by reading the chosen group's fields
 * reflectively. Later tab changes re-list from the view model's current theme data rather than
 * from the observed value.
 */
package callbacks

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.aldania.go2bank.R
import com.aldania.theme.ui.viewer.globalstyle.ThemeGlobalPropertyFragment
import com.aldania.themelib.model.base.GlobalFont
import com.google.android.material.tabs.TabLayout
import java.lang.reflect.Modifier
import theme.ThemeProvider

/**
 * What a page does with the data it observes, by [kind]. 28: the theme viewer's theme arrived:
 * its global colours, fonts and dimensions are listed under the page's tabs, the tab chosen last
 * (ThemeGlobalPropertyFragment.selectedTabPosition) selected.
 */
class ClickHandler(private val kind: Int, private val fragment: Fragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A value that is not a ThemeProvider arrives as null and only empties the list.
        if (kind == 28) showThemeProperties(fragment as ThemeGlobalPropertyFragment, value as? ThemeProvider)
    }

    private fun showThemeProperties(page: ThemeGlobalPropertyFragment, theme: ThemeProvider?) {
        val tabs = page.binding.tabLayout
        // An empty tab bar marks the first call, so tabs and listeners are added once however
        // often the theme is observed.
        if (tabs.tabCount == 0) {
            listOf(R.string.theme_global_colors, R.string.theme_global_fonts, R.string.theme_global_dimens)
                .forEach { tabs.addTab(tabs.newTab().setText(it), false) }
            tabs.addOnTabSelectedListener(page)
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = listProperties(page, page.viewModel.themeData.value, tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        // Selecting a different tab fires the listeners added above.
        val position = ThemeGlobalPropertyFragment.selectedTabPosition
        if (tabs.selectedTabPosition != position) tabs.getTabAt(position)?.select()
        // Listed directly, since an already selected tab fires no listener.
        listProperties(page, theme, position)
    }

    /** One row a property of the group of tab [position]: its name and value; a colour with a swatch of it. */
    private fun listProperties(page: ThemeGlobalPropertyFragment, theme: ThemeProvider?, position: Int) {
        val list = page.binding.propertyList
        // Cleared first, so a null theme or group leaves the list empty.
        list.removeAllViews()
        val global = theme?.themeGlobal ?: return
        // Any position above 1, not only 2, lists dimensions.
        val group: Any = when (position) {
            0 -> global.color
            1 -> global.font
            else -> global.dimen
        } ?: return
        // Only instance fields are read; fields holding null get no row.
        group.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
            field.isAccessible = true
            val value = field.get(group) ?: return@forEach
            val row = LinearLayout(list.context).apply { orientation = LinearLayout.HORIZONTAL }
            if (position == 0) {
                // For example, 24dp at density 2.0 gives a 48-pixel swatch.
                val size = (24 * list.resources.displayMetrics.density).toInt()
                row.addView(View(list.context).apply {
                    // A colour parseColor cannot read leaves the swatch blank and keeps the row.
                    runCatching { setBackgroundColor(Color.parseColor(value.toString())) }
                }, LinearLayout.LayoutParams(size, size))
            }
            // A font joins its non-null parts with spaces; a Double 8.0 shows "8.0dp".
            val text = when (value) {
                is GlobalFont -> listOfNotNull(value.family, value.weight, value.size?.toString()).joinToString(" ")
                is Double -> "${value}dp"
                else -> value.toString()
            }
            row.addView(TextView(list.context).apply { this.text = "${field.name}: $text" })
            list.addView(row)
        }
    }
}

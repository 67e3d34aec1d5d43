/*
 * Checks that the theme viewer's global-property page lists one theme's values per tab and that
 * its Next action opens the following theme on the same tab. The test loads two themes from inline
 * JSON and hosts the nav graph in a bare FragmentActivity, starting at theme a. It then reads the
 * rendered rows. The selected tab is kept in a static field on the fragment, which is why the test
 * resets it first and why the next fragment starts on tab 2.
 */
package com.aldania.theme.ui.viewer.globalstyle

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.aldania.go2bank.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import theme.ThemeManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ThemeGlobalPropertyFragmentTest {
    /**
     * Each row's last child is the TextView holding the name: value text; earlier children are
     * ignored.
     */
    private fun rows(page: ThemeGlobalPropertyFragment): List<String> {
        val list = page.binding.propertyList
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i) as LinearLayout
            (row.getChildAt(row.childCount - 1) as TextView).text.toString()
        }
    }

    @Test
    fun showsTheThemesPropertiesByTabAndNextOpensTheFilesNextThemeOnTheSameTab() {
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[
            {"id":"a","global":{"colors":{"primary":"#2945FF"},"dimens":{"mediumMargin":16}}},
            {"id":"b","global":{"colors":{"primary":"#00B24B"},"dimens":{"mediumMargin":12}}}]}"""))
        // The static outlives a single test, so it is reset before the page is built.
        ThemeGlobalPropertyFragment.selectedTabPosition = 0
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.xml.theme_viewer_nav_graph, bundleOf("themeId" to "a"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // The main looper is idled so the nav host creates its first destination before it is
        // read.
        ShadowLooper.idleMainLooper()
        val first = host.childFragmentManager.primaryNavigationFragment as ThemeGlobalPropertyFragment
        assertEquals(listOf("primary: #2945FF"), rows(first))

        first.binding.tabLayout.getTabAt(2)!!.select()
        assertEquals(2, ThemeGlobalPropertyFragment.selectedTabPosition)
        // The JSON's mediumMargin of 16 is shown as 16.0dp.
        assertEquals(listOf("mediumMargin: 16.0dp"), rows(first))

        assertTrue(first.onOptionsItemSelected(RoboMenuItem(R.id.action_next)))
        ShadowLooper.idleMainLooper()
        val next = host.childFragmentManager.primaryNavigationFragment as ThemeGlobalPropertyFragment
        assertEquals("b", next.themeId)
        // Tab 2 carried over to the new fragment through the static position.
        assertEquals(2, next.binding.tabLayout.selectedTabPosition)
        assertEquals(listOf("mediumMargin: 12.0dp"), rows(next))
    }
}

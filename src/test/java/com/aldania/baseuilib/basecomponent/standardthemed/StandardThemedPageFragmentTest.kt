/*
 * Opens StandardThemedPageFragment as the start destination of a NavHostFragment, passing a
 * PageDomain and a PageClickListener as graph arguments. It then checks the themed texts, the
 * hiding of the title and negative button when they are absent, and which listener callback each
 * button calls. A separate test writes a PageDomain with a back bundle to a Parcel and reads it
 * back.
 */
package com.aldania.baseuilib.basecomponent.standardthemed

import android.os.Parcel
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import clicklistener.PageClickListener
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import theme.ThemeManager

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StandardThemedPageFragmentTest {
    private var pressed = ""

    private fun open(page: PageDomain): StandardThemedPageFragment {
        ThemeManager.setThemes(ThemeManager.parseThemes("""{"themes":[{"id":"t","global":{"colors":{"black":"#101010","grey10":"#606060"}}}]}"""))
        ThemeManager.selectTheme("t")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow adds the host at once, so its navController exists for the graph built below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.createGraph(startDestination = "page") { fragment<StandardThemedPageFragment>("page") }
        // onSuccess backs the positive button and onFailure the negative, each writing pressed.
        val listener = PageClickListener(onSuccess = { pressed = "positive" }, onFailure = { pressed = "negative" })
        // The arguments are keyed "page_key" and "click_listener"; the fragment reads its page and
        // listener from them.
        host.navController.setGraph(graph, bundleOf("page_key" to page, "click_listener" to listener))
        // Lets the navigation create the fragment and its view before the binding is read.
        ShadowLooper.idleMainLooper()
        // The host's primary navigation fragment is the destination being shown.
        return host.childFragmentManager.primaryNavigationFragment as StandardThemedPageFragment
    }

    @Test
    fun showsThePageTextsInTheThemeAndReportsTheButtons() {
        val page = open(PageDomain(title = "Card locked", content = "Call us to unlock it.", positiveButtonText = "Call", negativeButtonText = "Later", backDestinationStyle = null))
        val binding = page.standardThemedPageBinding
        assertEquals("Card locked", binding.titleView.text.toString())
        // The theme's black colour, read back with full alpha.
        assertEquals(0xFF101010.toInt(), binding.titleView.currentTextColor)
        assertEquals("Call us to unlock it.", binding.bodyView.text.toString())
        assertEquals(View.VISIBLE, binding.negativeButton.visibility)
        binding.negativeButton.performClick()
        assertEquals("negative", pressed)
        binding.positiveButton.performClick()
        assertEquals("positive", pressed)
    }

    @Test
    fun withoutTitleOrNegativeButtonThoseViewsAreHidden() {
        // No title and no negative button text, so those views are GONE.
        val binding = open(PageDomain(content = "Done.", positiveButtonText = "OK", backDestinationStyle = null)).standardThemedPageBinding
        assertEquals(View.GONE, binding.titleView.visibility)
        assertEquals(View.GONE, binding.negativeButton.visibility)
    }

    /** A page that hands a result back when it closes goes through a Parcel (navigation arguments, saved state) whole. */
    @Test
    fun aPageWithABackBundleIsParcelledAndReadBack() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(PageDomain(positiveButtonText = "OK", backBundle = "paid" to bundleOf("amount" to 25)), 0)
        // Writing leaves the position at the end; it must go back to 0 before reading.
        parcel.setDataPosition(0)
        // PageDomain's class loader lets the Parcel find its creator.
        val read = parcel.readParcelable<PageDomain>(PageDomain::class.java.classLoader)!!
        parcel.recycle()
        assertEquals("paid", read.backBundle!!.first)
        assertEquals(25, read.backBundle!!.second.getInt("amount"))
        // Reads back true although the constructor call never set it.
        assertTrue(read.shouldHandleAllCasesOfBackBundle)
    }
}

/*
 * Logs the demo customer in through the app's own log-in page, against a local backend server the
 * class starts once, then taps one of the home screen's bottom navigation items and waits for that
 * page's texts. The companion object sets GATEWAY_URL before any test launches the app and clears
 * it after the last one. Each test gets a fresh AndroidHost, and tearDown closes it and clears the
 * logged-in flag so the next test starts from the log-in page again.
 */
package com.aldania.core

import android.view.View
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The home screen's bottom tabs after a log-in: each tab opens its page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeTabsTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // NetworkStatic.session is reached without an instance, so every test in the process
        // shares it; clearing isLoggedIn keeps one test's log-in from carrying into the next.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun logInAndTap(tab: Int) {
        // the app's own themes (other tests in this process leave themes of their own selected)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Loading and selecting go2bank_light before launch fixes the theme, whatever another test
        // selected last.
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // The balance text is taken as the sign that home has loaded; the assertion's message is
        // the list of visible texts, so a failure shows what the screen held instead.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("$1,250.75 available") })
        // tab is a view id such as R.id.action_help, looked up on whichever activity is current
        // once home shows.
        host.current!!.findViewById<View>(tab).performClick()
    }

    @Test
    fun helpTabShowsTheHelpPageWithTheHelpCentersTopQuestions() {
        logInAndTap(R.id.action_help)
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Connect with us", "When is my direct deposit available?"))
        })
    }

    @Test
    fun menuTabShowsTheAccountMenuWithTheCustomersName() {
        logInAndTap(R.id.action_menu)
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Demo Customer", "Personal info", "Security", "Manage cards", "Document center"))
        })
    }

    @Test
    fun moveMoneyTabListsTheWaysInTheLibraryOffers() {
        logInAndTap(R.id.action_move_money)
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // Bank transfer is on for the customer (AchEndpoints: money in from and out to a linked bank).
            host.visibleTexts().containsAll(listOf("Set up direct deposit", "Deposit cash", "Bank transfer"))
        })
    }

    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(AllEndpoints())
            // Set before any test launches the app, so the app's gateway requests go to this
            // server's base URL.
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            // Cleared after the server stops, so later classes in the same JVM cannot pick up a
            // dead address.
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

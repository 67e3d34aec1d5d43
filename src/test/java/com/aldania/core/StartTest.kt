/*
 * Drives the app's start under Robolectric with a paused main looper, against a backend server
 * that is started once per class on a shared AllEndpoints. Class setup starts that server and sets
 * its base URL as the GATEWAY_URL system property before any test runs. A test may change the app
 * endpoints' minimum or latest version before launching, and tearDown puts both back. Each test
 * launches through the host, waits on runUntil for a condition, then checks which activity is
 * current and which texts are visible.
 */
package com.aldania.core

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.features.prelogin.PreLoginFragment
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The app's start: splash, version check against the backend stand-in, pre-login page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The endpoints object lives in the companion for the whole class, so a test's minimum of
        // 2.0.0 or latest of 9.0.0 would otherwise carry into whichever test runs next.
        endpoints.minimumVersion = intArrayOf(1, 0, 0)
        endpoints.latestVersion = intArrayOf(1, 72, 0)
    }

    /**
     * Returns null when the current activity is not a FragmentActivity or has no NavHostFragment
     * under nav_host_fragment; otherwise it returns the child manager's primary navigation
     * fragment, which may itself be null.
     */
    private fun navHostPage(): androidx.fragment.app.Fragment? {
        val activity = host.current as? FragmentActivity ?: return null
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        return nav?.childFragmentManager?.primaryNavigationFragment
    }

    @Test
    fun startReachesPreLoginPage() {
        val first = host.launch()
        assertTrue(first is SplashActivity)
        // Both checks must hold in the same pass, so the wait ends only once PreLoginFragment is
        // the primary page and its "Log in" text is visible.
        assertTrue(host.runUntil { navHostPage() is PreLoginFragment && host.visibleTexts().contains("Log in") })
        assertTrue(host.current is MainActivity)
        // The splash launched first must be finishing, so moving on to MainActivity also closes
        // it.
        assertTrue(first.isFinishing)
        assertTrue(host.visibleTexts().any { it.startsWith("Welcome to") })
    }

    @Test
    fun versionOlderThanTheMinimumShowsTheUpdateDialog() {
        // With the minimum raised to 2.0.0, the test expects the installed version to fall below
        // it and the update to be forced.
        endpoints.minimumVersion = intArrayOf(2, 0, 0)
        val splash = host.launch() as SplashActivity
        assertTrue(host.runUntil { host.visibleTexts().contains("App update needed") })
        // The forced update does not go on into the app.
        host.settle()
        // After settling, the splash is still the current activity, which shows that nothing
        // navigated onward past the dialog.
        assertEquals(splash, host.current)
        assertTrue(host.visibleTexts().contains("Open Google Play Store"))
    }

    @Test
    fun optionalUpdateLaterGoesOnIntoTheApp() {
        // A latest version of 9.0.0 with the minimum left at 1.0.0 is expected to offer an
        // optional update rather than a forced one.
        endpoints.latestVersion = intArrayOf(9, 0, 0)
        host.launch()
        assertTrue(host.runUntil { host.visibleTexts().contains("New version available") })
        // The dialog's button is found by walking every window's view tree; single fails the test
        // if no button, or more than one, reads "Later".
        val later = host.windows().flatMap { buttons(it) }.single { it.text == "Later" }
        later.performClick()
        assertTrue(host.runUntil { navHostPage() is PreLoginFragment })
        assertTrue(host.current is MainActivity)
    }

    /**
     * Collects Buttons depth-first in child order. A Button is returned without looking inside it,
     * and a view that is neither a Button nor a ViewGroup adds nothing.
     */
    private fun buttons(view: android.view.View): List<android.widget.Button> = when (view) {
        is android.widget.Button -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private val all = AllEndpoints()
        /**
         * The server is started with this same instance, and tests change its versions without
         * restarting the server.
         */
        private val endpoints = all.app
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            // The property is set only after the server has started, so it carries the port the
            // server actually bound; stopBackend clears it again.
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

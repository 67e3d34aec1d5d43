/*
 * Logs in through the UI against a local backend and opens the checking account hub from the
 * home's tile, checking its balance, pending and posted transactions, cash back summary, and the
 * More sheet's dispute page with the care contact. The 360 by 1600 dp screen set by @Config gives
 * the hub room for the asserted rows. Each test waits on visible texts with runUntil, since the
 * paused looper advances only when the host runs it.
 */
package com.aldania.core

import backend.AllEndpoints
import backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The home's account tile: the checking account hub, with the stand-in customer's one account. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class CheckingAccountHubTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // Reset so the next test's launch reaches the Log in screen again.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in and taps the home's checking account tile. */
    private fun openHub() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // The tile's label arrives only after the login's loads, so it is waited for before
        // tapping.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Checking account") })
        host.tapText("Checking account")
    }

    @Test
    fun theTileOpensTheHubWithTheBalanceAndTransactions() {
        openHub()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // All must show at once: the balance, each section header and one transaction per
            // section with its signed amount.
            host.visibleTexts().containsAll(listOf("$1,250.75", "Pending", "Coffee shop", "-$4.50", "Posted", "Payroll", "+$1,200.00"))
        })
        // The cash back summary as it comes in: the year's rewards and the month the customer joined.
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("1.87", "Cash back earned since October 2026"))
        })
    }

    @Test
    fun theHubsMoreSheetOpensTheDisputePageWithTheCareContact() {
        openHub()
        // The title: the account's number as the session last loaded its details (else its card's last four digits).
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // startsWith accepts whatever digits follow, because the title's number depends on
            // what the session loaded.
            host.visibleTexts().containsAll(listOf("More", "Pending")) && host.visibleTexts().any { it.startsWith("Checking account ...") }
        })
        host.tapText("More")
        // The dispute entry appears only once the More sheet has opened over the hub.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Dispute a transaction") })
        host.tapText("Dispute a transaction")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // The number and hours are checked within a single text, so both must sit in the same
            // view.
            host.visibleTexts().containsAll(listOf("Filing your dispute", "Report transaction now", "Our dispute process")) &&
                host.visibleTexts().any { it.contains("800-555-0142") && it.contains("mon-fri 8am-8pm") }
        })
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            // One backend for all tests in the class; the gateway property must be set before the
            // first launch.
            System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            // Stops the server and clears the property once the class's last test has run.
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

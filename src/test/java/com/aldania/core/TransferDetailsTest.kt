/*
 * Logs in through the UI against a local backend and opens one transaction's details from the
 * checking account hub. Before launch, each test seeds the backend customer with a peer transfer,
 * or with a transfer it then removes. A fresh AllEndpoints and server are made once per class, and
 * the server URL is set as a system property. Each teardown finishes the host and clears the
 * session's logged-in flag, so the next test starts again at the login page.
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
import java.math.BigDecimal

/** A transaction's details from the checking account hub: a payment the customer sent to a person. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class TransferDetailsTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The session is reached through NetworkStatic rather than through the host, so finishing
        // the host leaves it as it was; a flag left true would carry into the next test's launch.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in, opens the checking account tile's hub and taps the transaction [row]. */
    private fun openDetails(row: String) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The themes are loaded and the light theme is selected before host.launch, so the app
        // starts with that theme already chosen.
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        // The wait requires MainActivity and its "Log in" text together before StartSteps.logIn
        // signs in as the demo user.
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // The visible texts are passed as the assertion message, so a wait that gives up reports
        // what the screen showed instead.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Checking account") })
        host.tapText("Checking account")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains(row) })
        host.tapText(row)
    }

    @Test
    fun aSentPaymentShowsItsRecipientMemoAndStatus() {
        // The payment is created on the backend before the app starts, so it is there when the hub
        // loads. The details page is expected to show the amount as $25.00 with the status
        // Pending.
        backend.p2p.send(backend.app.customer, "Alex", "Smith", "@alexsmith", BigDecimal("25.00"), "Dinner")
        openDetails("Sent to Alex Smith")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Alex Smith", "$25.00", "Sent to", "Memo", "Dinner", "Status", "Pending"))
        })
    }

    @Test
    fun aTransferTheServerNoLongerHasShowsItsReason() {
        val sent = backend.p2p.send(backend.app.customer, "Sam", "Lee", "@samlee", BigDecimal("5.00"), "Coffee")
        // The transfer is removed from peerTransfers by the transferIdentifier that send returned.
        // The test still expects its row in the hub, where it taps it, but expects the details
        // page to report "Transfer not found".
        backend.app.customer.peerTransfers.remove(sent.get("transferIdentifier").asString)
        openDetails("Sent to Sam Lee")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Transfer not found") })
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

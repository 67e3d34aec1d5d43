/*
 * Takes the customer's secured card account out of the shared backend data and opens the app
 * through log-in to the secured card tile. It then checks that the about page shows and that Close
 * returns to the home. The removed account is kept in a field so tearDown can add it back, because
 * the backend data is shared by every test in the class.
 */
package com.aldania.securedcard

import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The app's secured card pages from the home's "Secured credit card" tile (SplashActivity, log-in,
 * home): a customer without a secured card is shown about the card, and its button leads home.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class AboutSecuredCardTest {

    private val host = AndroidHost()
    /**
     * A getter, so each use reads the customer from the shared backend data as it is at that
     * moment.
     */
    private val customer get() = all.app.customer
    /**
     * Holds the account the test took out, or null when none was removed, so tearDown restores
     * only what was actually removed.
     */
    private var card: backend.Customer.Account? = null

    @After
    fun tearDown() {
        host.finish()
        // add appends, so the account comes back at the end of the list, not at its old position.
        card?.let { customer.accounts.add(it) }
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    @Test
    fun aCustomerWithoutACardIsShownAboutTheCardFromTheTile() {
        // first throws if there is no SCC account, so the starting data must hold one.
        card = customer.accounts.first { it.productCode == "SCC" }
        customer.accounts.remove(card)
        all.app.tiles.remove("SecuredCreditCard")
        // Removing and then inserting at index 1 leaves exactly one such tile, second on the home.
        all.app.tiles.add(1, "SecuredCreditCard")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Secured credit card") })
        host.tapText("Secured credit card")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // Both the card's description and the agreement link, matched by the start of its
            // text, must show before Close is tapped.
            host.visibleTexts().contains("The Aldania Secured Credit Card helps you build credit") &&
                host.visibleTexts().any { it.startsWith("Read the Aldania Cardholder Agreement") }
        })
        host.tapText("Close")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // Home is back when the tile's text shows and Close is gone, which shows the about
            // page has closed rather than just sitting over the home.
            host.visibleTexts().contains("Secured credit card") && !host.visibleTexts().contains("Close")
        })
    }

    companion object {
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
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

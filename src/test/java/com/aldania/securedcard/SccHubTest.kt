/*
 * Opens the secured card hub from the home tile against a local backend. It checks the header
 * figures, the due line, the transaction list and the card lock toggle, then a failing bill whose
 * OK leaves the hub. card reads the SCC account from the shared backend data on every use, so the
 * assertions see the changes the app's calls made there.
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
 * The app's secured card hub from the home's "Secured credit card" tile (SplashActivity, log-in,
 * home) for the demo customer, who holds the card (stand-in: scc-0001, limit $500.00, $124.75 owed,
 * $25.00 due).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class SccHubTest {

    private val host = AndroidHost()
    /**
     * A getter, so it reads the account fresh each time; first throws if the customer has no SCC
     * account.
     */
    private val card get() = all.app.customer.accounts.first { it.productCode == "SCC" }

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun waitFor(vararg texts: String) =
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(texts.toList()) })

    private fun openHub() {
        all.app.tiles.remove("SecuredCreditCard")
        all.app.tiles.add(1, "SecuredCreditCard")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        waitFor("Secured credit card")
        host.tapText("Secured credit card")
    }

    @Test
    fun theTileOpensTheHubWithTheCardsBalancesBillAndTransactions() {
        openHub()
        // Available credit is the limit less the balance: 500.00 − 124.75 = 375.25.
        waitFor("Current balance $124.75", "Available credit $375.25", "Credit limit $500.00", "Make a payment", "Set up auto pay")
        // Only the start is matched; the date after "by" is not checked.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().any { it.startsWith("Payment due in 14 days, by ") } })
        // the card account's transactions, below the header
        val list = (host.current as androidx.fragment.app.FragmentActivity).findViewById<android.view.View>(com.aldania.go2bank.R.id.trans_page)
            as com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView
        // Waits for at least three items, so the scroll below has a last item to go to.
        assertTrue(host.runUntil { (list.recyclerView.adapter?.itemCount ?: 0) >= 3 })
        // Scrolls to the last item so the Bookstore entry near the end is bound and shown.
        list.recyclerView.scrollToPosition(list.recyclerView.adapter!!.itemCount - 1)
        waitFor("Bookstore")
        // the card's lock, with the card account's LockCard service, once the hub has its services (it then draws the card again)
        waitFor("Card unlocked", "Lock card")
        // The lock tap needs the hub's feature flags for the card account. settle then lets
        // pending work, including the redraw, finish, so the tap hits the button that is current.
        assertTrue(host.runUntil { jm.FeatureFlagRegistry.getInstance().getFlags(accounts.AccountStore.sccAccountIdentifier()) != null })
        host.settle()
        host.tapText("Lock card")
        waitFor("Card locked")
        // The lock is checked in the backend data on the account's first card; tapping again
        // unlocks it, leaving the data as it started.
        assertTrue(card.cards.first().locked)
        host.tapText("Lock card")
        waitFor("Card unlocked")
    }

    @Test
    fun aServerErrorOnTheBillShowsTheErrorAndItsOkLeavesTheHub() {
        // failing is reset in finally rather than in tearDown, so a failed assertion cannot leave
        // it on for later tests.
        all.scc.failing = true
        try {
            openHub()
            waitFor("Something went wrong. Please try again.", "OK")
            host.tapText("OK")
            // OK leaves the hub, so the home's tile text shows again.
            waitFor("Secured credit card")
        } finally {
            all.scc.failing = false
        }
    }

    companion object {
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The app finds the backend through this property, so it is set once the server has
            // its URL and cleared after the server stops.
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

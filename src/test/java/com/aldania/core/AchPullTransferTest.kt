/*
 * Runs the bank transfer flow through AndroidHost. typeAmount logs in, links the bank through the
 * web view's page, starts a transfer and types an amount, then returns the enabled Continue
 * button. One backend is shared by the class. The second test adds a transfer to the shared
 * customer and removes it again, taking the customer's lock for each change.
 */
package com.aldania.core

import android.view.View
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.baseuilib.extension.AmountInputField
import com.aldania.go2bank.R
import backend.Customer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal
import java.time.LocalDate

/** Bank transfer for a customer the ACH check finds not eligible: the bank linked, then money pulled from it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AchPullTransferTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in, links First Platypus Bank from Move money → "Bank transfer", starts a transfer and types [cents]. */
    private fun typeAmount(cents: String): View {
        // Set on every call, since the shared backend keeps whatever state the previous test left.
        backend.app.customer.achEligible = false
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        host.current!!.findViewById<View>(R.id.action_move_money)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Bank transfer") })
        host.tapText("Bank transfer")
        assertTrue(host.runUntil { host.visibleTexts().contains("Move money from your bank") })
        host.tapText("Continue")
        // A lambda, so the web view is looked up again in the current activity on each use.
        val web = { host.current!!.findViewById<com.aldania.baseuilib.extension.GDWebView>(R.id.gdwebview) }
        assertTrue(host.runUntil { web()?.isShown == true })
        val page = org.robolectric.Shadows.shadowOf(web())
        // Fetches the loaded page's HTML from its URL, so its links can be read as text.
        val html = java.net.URL(page.lastLoadedUrl).readText()
        val pick = Regex("href=\"(plaidlink://connected[^\"]*)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
        // Passing the link to the web view's client acts as the page navigating there, which
        // completes the bank link.
        page.webViewClient.shouldOverrideUrlLoading(web(), pick)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Start a transfer") })
        host.tapText("Start a transfer")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().contains("How much do you want to move into your Aldania account?")
        })
        val input = host.current!!.findViewById<AmountInputField>(R.id.amount_input)!!
        // The range the gateway allows now: $10 up to the first transfer's $500, or what is left of the day.
        assertTrue(host.runUntil { input.getOriginEditText().hint?.toString()?.startsWith("$10-") == true })
        // The field's digits are read as cents, so "10000" is $100.00, as the confirm page shows.
        input.getOriginEditText().setText(cents)
        val next = host.current!!.findViewById<View>(R.id.continue_button)!!
        // Continue turns on only once the typed amount is accepted.
        assertTrue(host.runUntil { next.isEnabled })
        return next
    }

    @Test
    fun moneyFromTheLinkedBankIsConfirmedAndComesIn() {
        val before = backend.app.customer.account().balance
        // Pulls $100 from the linked bank.
        typeAmount("10000").performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("100.00", "From First Platypus Bank checking", "Account ending in 0000"))
        })
        host.tapText("Confirm transfer")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Transfer submitted", "Your money usually arrives in 3 business days."))
        })
        // The last transfer the customer holds is taken as the one just submitted.
        val transfer = backend.app.customer.achTransfers.values.last()
        assertEquals("achPull", transfer.type)
        // Compared by value, so the $100 and the balance rise of exactly 100 match whatever their
        // scale.
        assertEquals(0, BigDecimal("100").compareTo(transfer.amount))
        assertEquals(0, before.add(BigDecimal("100")).compareTo(backend.app.customer.account().balance))
    }

    @Test
    fun anAmountOverWhatIsLeftOfTheDayIsRefusedOnConfirm() {
        typeAmount("10000").performClick()
        assertTrue(host.runUntil { host.visibleTexts().contains("Confirm transfer") })
        // Meanwhile $2,450 came in from the bank today: at most $50 is left of the day's $2,500.
        val customer = backend.app.customer
        // The earlier transfer is tied to the linked bank by its id.
        val bank = customer.externalBanks.first { it.institutionName == "First Platypus Bank" }.id
        val today = LocalDate.now()
        // The server's threads also use the customer, so the map is changed under its lock.
        synchronized(customer) {
            // $2,450 already pulled today plus the $100 being confirmed makes $2,550, which is $50
            // over the $2,500 day limit.
            customer.achTransfers["ach-earlier"] = Customer.AchTransfer("ach-earlier", bank, "achPull", BigDecimal("2450"), today, today, "t-earlier")
        }
        try {
            val count = customer.achTransfers.size
            host.tapText("Confirm transfer")
            assertTrue(host.visibleTexts().toString(), host.runUntil {
                host.visibleTexts().contains("The amount is over what is left of the day's limit")
            })
            // The refused confirm must add no transfer.
            assertEquals(count, customer.achTransfers.size)
            host.tapText("OK")
            assertTrue(host.runUntil { host.visibleTexts().contains("How much do you want to move into your Aldania account?") })
        } finally {
            // Removed in finally, so even a failed assertion leaves the shared customer's
            // transfers as they were.
            synchronized(customer) { customer.achTransfers.remove("ach-earlier") }
        }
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

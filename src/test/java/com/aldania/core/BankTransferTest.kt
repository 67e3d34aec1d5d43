/*
 * Checks the bank-transfer flow from Move money under Robolectric, against a backend server that
 * the companion object starts for the class. openBankTransfer logs in and opens the page.
 * typeAmount goes further: it waits for the linked bank, the checking account and a non-zero
 * limit, types an amount, and returns the Continue button without tapping it. Tests then read the
 * backend customer's ACH transfers, balance and linked banks to check the result. The no-bank test
 * empties the linked banks and puts them back in finally.
 */
package com.aldania.core

import android.view.View
import android.widget.EditText
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

/** Bank transfer from the Move money tab: money pulled from the customer's linked bank into checking. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BankTransferTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The session is static, so the logged-in flag is reset by hand for the next test.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in, opens Move money and, once it has settled, taps "Bank transfer". */
    private fun openBankTransfer() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        host.current!!.findViewById<View>(R.id.action_move_money)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Bank transfer") })
        // As a person does: the tap waits until Move money has settled (its feature flags loaded).
        assertTrue(host.runUntil { featurecontrol.FeatureControlManager.getInstance(app).featureFlags.value != null })
        host.tapText("Bank transfer")
    }

    /** Opens "Bank transfer", waits for its limits and types [digits] as the amount (cents first). */
    private fun typeAmount(digits: String): View {
        openBankTransfer()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // The limit line counts only once it shows an amount other than $0.00, so the amount
            // typed below is checked against limits that have loaded.
            host.visibleTexts().containsAll(listOf("First Platypus Bank *0000", "Checking account")) &&
                host.visibleTexts().any { it.startsWith("Transfers from your bank: up to") && !it.contains("up to \$0.00") }
        })
        // The digits are read as cents: "10000" is $100.00 and "300000" is $3,000.00.
        host.current!!.findViewById<EditText>(R.id.amount)!!.setText(digits)
        host.settle()
        return host.current!!.findViewById(R.id.continue_button)!!
    }

    @Test
    fun moneyFromTheLinkedBankComesIntoChecking() {
        // The balance before the transfer, used to check that it grows by exactly 100.
        val before = backend.app.customer.account().balance
        val button = typeAmount("10000")
        assertTrue("an amount within the limits can go on", button.isEnabled)
        button.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Transfer submitted") })
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().any { it.startsWith("$100.00 is on its way.") })
        // The last entry in the customer's ACH transfers is taken as the one this test made.
        val transfer = backend.app.customer.achTransfers.values.last()
        assertEquals("achPull", transfer.type)
        // compareTo ignores scale, whereas BigDecimal.equals would treat 100 and 100.00 as
        // different.
        assertEquals(0, BigDecimal("100").compareTo(transfer.amount))
        // The pulled amount is in the balance right away: the old balance plus 100.
        assertEquals(0, before.add(BigDecimal("100")).compareTo(backend.app.customer.account().balance))
    }

    @Test
    fun aFirstTransferOverItsLimitCannotGoOn() {
        val transfer = typeAmount("300000")
        // $3,000.00 is outside the first transfer's limits, so Continue stays disabled.
        assertFalse(transfer.isEnabled)
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().any { it.startsWith("The amount is outside the limits for transfers from your bank.") })
    }

    @Test
    fun aCustomerWithoutALinkedBankLinksOneFromTheLanding() {
        // toList copies the banks so they can be restored after clear.
        val banks = backend.app.customer.externalBanks.toList()
        backend.app.customer.externalBanks.clear()
        try {
            openBankTransfer()
            assertTrue(host.visibleTexts().toString(), host.runUntil {
                host.visibleTexts().containsAll(listOf("Move money from your bank", "Questions about bank transfers? See FAQs"))
            })
            host.tapText("Add a bank account")
            val web = { host.current!!.findViewById<com.aldania.baseuilib.extension.GDWebView>(R.id.gdwebview) }
            assertTrue(host.runUntil { web()?.isShown == true })
            val page = org.robolectric.Shadows.shadowOf(web())
            val html = java.net.URL(page.lastLoadedUrl).readText()
            val pick = Regex("href=\"(plaidlink://connected[^\"]*)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
            // Hands the link to the web view's client as if the page had navigated to it; after
            // the client handles it, the landing offers Transfer money.
            page.webViewClient.shouldOverrideUrlLoading(web(), pick)
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Transfer money") })
            host.tapText("Transfer money")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("First Platypus Bank *0000") })
        } finally {
            // Runs even if an assertion fails, so later tests still have the linked bank.
            backend.app.customer.externalBanks.clear()
            backend.app.customer.externalBanks.addAll(banks)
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
            // Set before any test launches the app, so the app's gateway calls reach this server.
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

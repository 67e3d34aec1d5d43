/*
 * Sends money from the account to the linked debit card through Move money and checks both the UI
 * and the backend's account. A $100 transfer lowers the balance and adds a named transaction,
 * while a balance of $50 makes the same amount refused with no transaction added. send100 walks
 * the shared route as far as the card list, and each test then picks the card and reads the
 * confirmation. One backend serves the whole class, so a test that changes its balance does so
 * inside synchronized(customer) and restores it in finally.
 */
package com.aldania.core

import android.view.View
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.baseuilib.extension.AmountInputField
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
import java.math.BigDecimal

/** Debit card transfer's money out: the amount sent from the balance to the linked debit card; more than the balance refused. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DebitCardOutTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in, Move money, Debit card transfer, "Send money to a debit card", $100 and Continue. */
    private fun send100() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        host.current!!.findViewById<View>(R.id.action_move_money)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Debit card transfer") })
        host.tapText("Debit card transfer")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Send money to a debit card") })
        host.tapText("Send money to a debit card")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("You can move $10 to $1000 at a time.") })
        // The field takes digits as cents: 10000 becomes $100.00, within the page's $10 to $1000
        // range.
        host.current!!.findViewById<AmountInputField>(R.id.amount_input)!!.getOriginEditText().setText("10000")
        // Runs pending work so the field's watcher can enable Continue before it is clicked.
        host.settle()
        host.current!!.findViewById<View>(R.id.btn_continue)!!.performClick()
        // Continue leads to the card list; the wait ends once the linked card's row is shown.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Tartan Bank, N.A. *5556") })
    }

    @Test
    fun moneySentToTheLinkedCardLeavesTheBalance() {
        val account = backend.app.customer.account()
        // Expected balance read before sending: for a balance of 1,250.75 it is 1,150.75, and the
        // confirmation must show it formatted by the same MoneyFormatter.
        val after = account.balance.subtract(BigDecimal("100"))
        send100()
        host.tapText("Tartan Bank, N.A. *5556")
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            // Confirm is enabled only after the confirmation page has its data, so its texts are
            // read after this wait.
            host.current!!.findViewById<View>(R.id.confirm_confirm)?.isEnabled == true })
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(listOf("Send money to your debit card",
            "Tartan Bank *5556", "Your balance after the transfer: $" + zm.MoneyFormatter.format(after))))
        host.tapText("Confirm")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Transfer complete") })
        // compareTo rather than equals, because BigDecimal.equals also compares scale, and 100 and
        // 100.00 differ by equals.
        assertEquals(0, after.compareTo(account.balance))
        // The newest transaction sits at index 0, so the transfer must be listed first.
        assertEquals("Transfer to Tartan Bank, N.A. ****5556", account.transactions[0].name)
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().any { it.startsWith("You moved $100.00 to Tartan Bank, N.A. *5556.") })
    }

    @Test
    fun moreThanTheBalanceIsRefused() {
        val account = backend.app.customer.account()
        val balance = account.balance
        val transactions = account.transactions.size
        try {
            // Balance set to 50 under the customer's lock, below the 100 that send100 sends.
            synchronized(backend.app.customer) { account.balance = BigDecimal("50") }
            send100()
            // The refusal text shows on the card list page that send100 ends on.
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("The amount is more than your balance.") })
            host.tapText("Tartan Bank, N.A. *5556")
            // The confirmation refuses it too: Confirm stays off.
            assertTrue(host.runUntil { host.current!!.findViewById<View>(R.id.confirm_confirm)?.isEnabled == false })
            // The backend's transaction count is unchanged, so nothing was sent.
            assertEquals(transactions, account.transactions.size)
        } finally {
            // Restored in finally so a failed assertion still leaves the shared backend's balance
            // as it was for later tests.
            synchronized(backend.app.customer) { account.balance = balance }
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

/*
 * Pulls money from the linked debit card into the account through Move money and checks the UI and
 * the backend. A $100 pull raises the balance and adds a named transaction, a pull beyond what is
 * left of the day's limit ends on the refusal page with nothing added, and $5 keeps Continue off.
 * typeAmount walks to the amount page and returns Continue unclicked; pullFromTheCard goes on
 * through the card list and the confirmation. One backend serves the whole class, so any backend
 * change a test makes is undone in finally.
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import java.math.BigDecimal

/**
 * Debit card transfer from the Move money tab: money in from the linked debit card within the account's limits,
 * the card picked, confirmed, and on the balance with its transaction; the gateway's refusal on the outcome page.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DebitCardTransferTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in, Move money, Debit card transfer, "Add money from a debit card", and types [digits] (cents first). */
    private fun typeAmount(digits: String): View {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        host.current!!.findViewById<View>(R.id.action_move_money)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Debit card transfer") })
        host.tapText("Debit card transfer")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Add money from a debit card") })
        host.tapText("Add money from a debit card")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("You can move $10 to $500 at a time.") })
        // Digits are cents: 10000 is $100.00 and 500 is $5.00.
        host.current!!.findViewById<AmountInputField>(R.id.amount_input)!!.getOriginEditText().setText(digits)
        host.settle()
        return host.current!!.findViewById(R.id.btn_continue)!!
    }

    /** Continue, the linked card picked, and the confirmation confirmed. */
    private fun pullFromTheCard(digits: String) {
        typeAmount(digits).performClick()
        host.settle()
        // The linked banks come first: the cards are further down the list.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("First Platypus Bank *0000") })
        // Scrolls to position 2 so the card row comes on screen; the row is bound on a later
        // layout pass, hence the wait.
        host.current!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.scrollToPosition(2)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Tartan Bank, N.A. *5556") })
        host.tapText("Tartan Bank, N.A. *5556")
        // Read before Confirm so it is the current balance plus 100: 1,250.75 becomes 1,350.75.
        val after = backend.app.customer.account().balance.add(BigDecimal("100"))
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.current!!.findViewById<View>(R.id.confirm_confirm)?.isEnabled == true })
        // The confirmation must list the card, the receiving name, the amount and the
        // after-balance formatted by MoneyFormatter.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().containsAll(listOf("Tartan Bank *5556", "Aldania", "100.00",
            "Your balance after the transfer: $" + zm.MoneyFormatter.format(after))))
        host.tapText("Confirm")
    }

    @Test
    fun moneyPulledFromTheLinkedCardLandsOnTheBalance() {
        val account = backend.app.customer.account()
        val before = account.balance
        pullFromTheCard("10000")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Transfer complete") })
        // The balance must be exactly before plus 100; compareTo ignores scale differences.
        assertEquals(0, before.add(BigDecimal("100")).compareTo(account.balance))
        assertEquals("Transfer from Tartan Bank, N.A. ****5556", account.transactions[0].name)
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().any { it.startsWith("You moved $100.00 from Tartan Bank, N.A. *5556.") })
        host.tapText("Done")
        // Done goes back to the Debit card transfer page.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Debit card transfer") })
    }

    @Test
    fun aPullOverWhatIsLeftOfTheDaysLimitIsRefused() {
        val customer = backend.app.customer
        val account = customer.account()
        val balance = account.balance
        val transactions = account.transactions.size
        // A request body for a pull of 100 from the card, passed straight to the backend's pull
        // handler and never through the app.
        val pull = com.google.gson.JsonParser.parseString(
            "{\"cardid\":\"xc-0001\",\"transactionamount\":\"100\",\"transfertype\":\"DebitToGBR\"}").asJsonObject
        try {
            // The day's pulls so far take up all of its limit.
            synchronized(customer) { while (backend.externalCards.pull(customer, pull).status == 200) Unit }
            // The count after the filling pulls; the pull made through the UI must add nothing to
            // it.
            val pulled = account.transactions.size
            pullFromTheCard("10000")
            assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Transfer not completed") })
            assertEquals(pulled, account.transactions.size)
        } finally {
            synchronized(customer) {
                // New transactions sit at the front, so removing index 0 until the old count
                // returns drops exactly the ones this test added.
                while (account.transactions.size > transactions) account.transactions.removeAt(0)
                account.balance = balance
            }
        }
    }

    @Test
    fun anAmountUnderTheMinimumCannotGoOn() {
        // 500 is $5.00, below the $10 minimum the page shows, so Continue stays disabled.
        assertFalse("$5 is under the debit card minimum", typeAmount("500").isEnabled)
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

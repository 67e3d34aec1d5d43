/*
 * Drives the secured card hub against a local backend. It makes a card payment, refuses one larger
 * than checking holds, sets up auto pay on day 15, and turns off auto pay whose pay-from account
 * no longer exists. Expected amounts come from the card and checking data, read before each action
 * and formatted with zm.MoneyFormatter, and the same data is checked for the change afterwards.
 * tearDown clears autoPay and logs out, so each test starts with no auto pay and at the log-in
 * page.
 */
package com.aldania.securedcard

import backend.AllEndpoints
import backend.BackendServer
import backend.Customer
import com.aldania.baseuilib.extension.AmountInputField
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import com.aldania.go2bank.R
import java.math.BigDecimal
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The secured card hub's make a payment and auto-pay (SplashActivity, log-in, home, the "Secured
 * credit card" tile) for the demo customer (stand-in: scc-0001, $124.75 owed; checking $1,250.75).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class SccPaymentTest {

    private val host = AndroidHost()
    /**
     * Getters, so each use reads the accounts from the shared backend data as they are at that
     * moment.
     */
    private val card get() = all.app.customer.accounts.first { it.productCode == "SCC" }
    private val checking get() = all.app.customer.account()

    @After
    fun tearDown() {
        host.finish()
        card.autoPay = null
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun waitFor(vararg texts: String) =
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(texts.toList()) })

    /**
     * Amounts go through zm.MoneyFormatter so they can be compared with the page's texts.
     */
    private fun money(amount: BigDecimal) = zm.MoneyFormatter.format(amount)

    private fun page() = host.current as androidx.fragment.app.FragmentActivity

    /**
     * The field takes digits as cents: "5000" shows as $50.00, as the first test then waits for.
     */
    private fun amount(cents: String) = page().findViewById<AmountInputField>(R.id.et_amount).originEditText.setText(cents)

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

    private fun openPayment() {
        openHub()
        waitFor("Make a payment")
        host.tapText("Make a payment")
        // the statement's balance left to pay, once the page has loaded the card's statement
        val statement = card.statementBalance.subtract(card.paidSinceStatement).max(BigDecimal.ZERO)
        // The form is ready once the heading, checking's balance and that amount all show
        // together.
        waitFor("Make payment", "Available balance $" + money(checking.balance), "$" + money(statement))
        waitForPayFrom()
    }

    /** The pay-from account chosen on the form ("Checking (...1234)"), once the accounts have loaded. */
    private fun waitForPayFrom() =
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().any { it.startsWith("Checking (...") } })

    @Test
    fun aPaymentFromTheHubComesOffWhatIsOwed() {
        // Read before paying, since the checks compare against these starting values.
        val owed = card.owed()
        val funds = checking.balance
        openPayment()
        amount("5000")
        waitFor("$50.00")
        host.tapText("Make payment")
        waitFor("Payment sent", "Done")
        // Exactly 50.00 comes out of checking.
        assertEquals(funds.subtract(BigDecimal("50.00")), checking.balance)
        host.tapText("Done")
        // Back on the hub, the balance is what was owed less the 50.00 paid.
        waitFor("Current balance $" + money(owed.subtract(BigDecimal("50.00"))))
    }

    @Test
    fun aPaymentPastTheCheckingBalanceIsRefused() {
        val owed = card.owed()
        openPayment()
        // the first amount past the funds after the page loads is only cleared
        amount("200000")
        waitFor("$0.00")
        amount("200000")
        // The second try brings up the insufficient funds alert; after OK the amount is back at
        // $0.00, the pay button is disabled, and nothing is taken off what is owed.
        waitFor("Insufficient funds", "The amount is more than your Checking account holds.")
        host.tapText("OK")
        waitFor("$0.00")
        assertFalse(page().findViewById<android.view.View>(R.id.btn_pay).isEnabled)
        assertEquals(owed, card.owed())
    }

    @Test
    fun autoPayIsSetUpFromTheHub() {
        openHub()
        // auto pay opens once the hub has the card account's services: its lock row shows with them
        waitFor("Set up auto pay", "Lock card")
        // The hub's button opens the auto pay intro, whose own button with the same text starts
        // the form.
        host.tapText("Set up auto pay")
        waitFor("Auto pay", "Set up auto pay")
        host.tapText("Set up auto pay")
        waitFor("Statement balance", "Pick a day")
        host.tapText("Pick a day")
        waitFor("Day 15")
        // The day is picked from a list, and the form then names it as "the 15th".
        host.tapText("Day 15")
        waitFor("the 15th")
        // the form is sent only once its pay-from account has loaded
        waitForPayFrom()
        host.tapText("Set up auto pay")
        waitFor("Auto pay is set up")
        // The backend stores the chosen day and the statementBalance amount option.
        assertEquals(15, card.autoPay.payDay)
        assertEquals("statementBalance", card.autoPay.amountOption)
        host.tapText("Done")
        waitFor("Secured credit card")
    }

    @Test
    fun autoPayFromAnAccountNoLongerThereIsTurnedOff() {
        // The pay-from id matches none of the customer's accounts, so the edit page reports the
        // account as gone.
        card.autoPay = Customer.SccAutoPay(Customer.nextId(), 15, "statementBalance", BigDecimal.ZERO, "acc-gone", "dda", java.time.LocalDate.now())
        openHub()
        waitFor("Edit auto pay", "Lock card")
        host.tapText("Edit auto pay")
        waitFor("Your auto pay account is gone", "Turn off auto pay")
        host.tapText("Turn off auto pay")
        waitFor("Turn off auto pay?", "Keep it")
        // the question's own button (the page's has the same text)
        val dialog = host.windows().last()
        // A depth-first search that returns the first TextView whose text is exactly the label,
        // looking into ViewGroups child by child.
        fun find(v: android.view.View): android.view.View? = if (v is android.widget.TextView && v.text == "Turn off auto pay") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The found view is clicked directly, so the page's button with the same label is never
        // the one pressed.
        find(dialog)!!.performClick()
        waitFor("Auto pay is off")
        // Turning it off removes the auto pay from the backend, and after Done the hub offers to
        // set it up again.
        assertTrue(card.autoPay == null)
        host.tapText("Done")
        waitFor("Set up auto pay")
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

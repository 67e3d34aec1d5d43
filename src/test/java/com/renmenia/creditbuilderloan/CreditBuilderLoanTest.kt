/*
 * Drives the credit builder loan screens end to end under Robolectric against an in-process
 * backend. The companion starts one BackendServer over a shared AllEndpoints for the whole class
 * and points the app's gateway at it through a system property. Each test launches the app through
 * an AndroidHost, logs in and taps the home tile. Tests that need an existing loan first create
 * one with CblEndpoints.openLoan, then assert on the visible texts and on the first customer's
 * accounts held in the endpoints. Because that state is shared by every test, each test that may
 * create a loan removes all "CBL" accounts in a finally block.
 */
package com.renmenia.creditbuilderloan

import backend.AllEndpoints
import backend.BackendServer
import backend.CblEndpoints
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.baseuilib.extension.AmountInputField
import com.aldania.go2bank.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The app's credit builder loan pages from the home's "Credit builder loan" tile (SplashActivity,
 * log-in, home): the demo customer, who holds no loan, is shown about the loan with the programme's
 * terms and may apply; applying (income and expenses: too little left is refused), choosing the
 * plan, agreeing, opens the loan (a "CBL" account of the customer), which the tile then opens in its hub.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class CreditBuilderLoanTest {

    /**
     * JUnit 4 makes a new test instance for each test method, so every test drives its own app
     * launch through its own host.
     */
    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The session flag is held in a static and outlives the finished host. Clearing it lets
        // the next test's launch reach the "Log in" page that openTheTile waits for.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun openTheTile() {
        // the tile high on the dashboard, where it shows without scrolling
        all.app.tiles.remove("CreditBuilderLoan")
        // Removing before inserting at index 1 keeps the tile from being listed twice when several
        // tests call this in one run, since all.app is shared by the whole class.
        all.app.tiles.add(1, "CreditBuilderLoan")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Themes are loaded from the application's resources and one is selected before
        // host.launch(), so the selection is in place when the activities start.
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        // runUntil returns whether the condition came true. Logging in is only attempted once
        // MainActivity shows its "Log in" text.
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // The failure message is the list of texts on screen, which shows where the flow stopped.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Credit builder loan") })
        host.tapText("Credit builder loan")
    }

    /** Runs the app until [done]; else fails with the texts then shown. */
    private fun waitFor(done: () -> Boolean) {
        // Only `done` is passed, so runUntil's own limits decide how long to wait. A false result
        // fails the test with the texts then shown, rather than with a bare false.
        val ok = host.runUntil(done = done)
        assertTrue(host.visibleTexts().toString(), ok)
    }

    @Test
    fun applyingSetsTheLoanUp() {
        // The first customer in the shared endpoints. Its accounts are where the opened loan
        // appears, and they are cleaned in finally.
        val demo = all.app.customers[0]
        try {
            openTheTile()
            waitFor { host.visibleTexts().any { it.startsWith("You can apply now") } }
            host.tapText("Apply now")
            waitFor { host.visibleTexts().contains("Tell us about your money each month") }
            // Both fields are found by id on the current activity. Each `!!` fails at once if no
            // activity is current.
            val expenses = host.current!!.findViewById<TextInputField>(R.id.expense_input)
            val income = host.current!!.findViewById<TextInputField>(R.id.income_input)
            // $1,000 a month of income, $990 of expenses: less than the least payment is left
            host.tapText("Monthly")
            expenses.setText("990")
            income.setText("1000")
            // With $1,000 − $990 = $10 left a month, below the $25 plan shown later, Continue is
            // expected to bring up the refusal instead of the plans.
            host.tapText("Continue")
            waitFor {
                host.visibleTexts().any { it.startsWith("Your income after expenses doesn't cover") }
            }
            host.tapText("OK")
            // OK dismisses the refusal, and settle lets it close before the frequency is switched.
            // The same field references are reused, so the page must still be the one shown.
            host.settle()
            // $36,000 a year, $1,000 of expenses a month: every plan is affordable
            host.tapText("Annual")
            income.setText("36000")
            expenses.setText("1000")
            // $36,000 a year ÷ 12 = $3,000 a month, less $1,000 of expenses leaves $2,000. That is
            // enough for the $50 plan as well.
            host.tapText("Continue")
            waitFor {
                host.visibleTexts().containsAll(listOf("$25", "$35", "$50", "Term length", "12 months", "Loan amount"))
            }
            host.current!!.findViewById<android.widget.CheckBox>(R.id.checkbox).performClick()
            host.tapText("Continue")
            waitFor { host.visibleTexts().contains("I agree") }
            host.tapText("I agree")
            waitFor {
                host.visibleTexts().contains("Your credit builder loan is set up")
            }
            // firstOrNull turns a missing loan into null, so the assertion below fails with its
            // message instead of throwing.
            val loan = demo.accounts.firstOrNull { it.productCode == "CBL" }
            // toPlainString gives the amount without exponent notation, and a null loan compares
            // unequal. The amount lent (275.66) is less than the $300.00 that the hub shows as
            // left to pay (12 × $25).
            assertEquals("the first amount's (\$25 a month) 12-month plan lends", "275.66", loan?.creditLimit?.toPlainString())
            // Done: home, whose tile now opens the loan's hub
            host.tapText("Done")
            waitFor { host.visibleTexts().contains("Credit builder loan") }
            // Gives the home extra time to settle after the tile shows, before it is tapped a
            // second time.
            host.settle(1000)
            host.tapText("Credit builder loan")
            waitFor {
                // $25.00 is the monthly payment, and 12 × $25.00 = $300.00 is left because no
                // payment is made yet.
                host.visibleTexts().containsAll(listOf("Your loan is Open", "\$25.00", "\$300.00 left to pay", "No transactions yet"))
            }
        } finally {
            // Runs even if an assertion failed. Later tests, such as the one expecting a customer
            // without a loan, depend on no "CBL" account being left.
            demo.accounts.removeIf { it.productCode == "CBL" }
        }
    }

    /** The demo customer with a loan of $50 a month for 12 months ($600 to pay), in its hub. */
    private fun openTheHub() {
        // Opens the loan on the endpoints before the app launches, so the first tap on the tile
        // finds a loan and leads to its hub.
        CblEndpoints.openLoan(all.app.customers[0], "5")
        openTheTile()
        waitFor { host.visibleTexts().containsAll(listOf("\$600.00 left to pay", "Make a payment")) }
    }

    @Test
    fun aPaymentFromCheckingLowersTheLoanAndTheBalanceAndShowsInItsDetail() {
        val demo = all.app.customers[0]
        // The balance before any payment. Both the expected balance after paying and the refund in
        // finally are derived from it.
        val balance = demo.account().balance
        try {
            openTheHub()
            host.tapText("Make a payment")
            waitFor { host.visibleTexts().containsAll(listOf("Amount due: \$50.00", "From Aldania checking (…5678)")) }
            // The pay button must already be enabled at the due amount, before any other amount is
            // chosen.
            assertTrue(host.current!!.findViewById<android.widget.Button>(R.id.pay_button).isEnabled)
            host.tapText("Pay now")
            waitFor { host.visibleTexts().contains("Pay \$50.00\nFrom Aldania checking (…5678)\nDate: Now") }
            host.tapText("Confirm")
            waitFor { host.visibleTexts().contains("Your payment is made") }
            host.tapText("Done")
            // $600.00 − $50.00 = $550.00 is left on the loan once the payment is made.
            waitFor { host.visibleTexts().contains("\$550.00 left to pay") }
            // BigDecimal.equals also compares scale, so the "50.00" form matters. A balance of
            // scale 2 minus 50.00 keeps scale 2.
            assertEquals(balance.subtract(java.math.BigDecimal("50.00")), demo.account().balance)
            // the payment's detail, from the hub's transactions
            host.tapText(java.time.LocalDate.now().toString() + " Loan payment \$50.00")
            waitFor { host.visibleTexts().containsAll(listOf("One-time payment", "From Aldania checking (…5678)", "Payment date")) }
        } finally {
            demo.accounts.removeIf { it.productCode == "CBL" }
            // Posts the gap between the starting balance and the current one: 50.00 after one $50
            // payment, 0 if no payment went through.
            demo.account().post("Refund of the test's payment", balance.subtract(demo.account().balance))
        }
    }

    @Test
    fun anAmountOverTheLoanOrTheCheckingBalanceIsRefused() {
        val demo = all.app.customers[0]
        try {
            openTheHub()
            host.tapText("Make a payment")
            waitFor { host.visibleTexts().any { it.startsWith("Available balance: \$") } }
            val pay = host.current!!.findViewById<android.widget.Button>(R.id.pay_button)
            val amount = host.current!!.findViewById<com.aldania.baseuilib.extension.AmountInputField>(R.id.amount_input)
            // Switches from the due amount to the free amount field before typing.
            host.tapText("Or choose another amount")
            // The field reads its digits as cents, as "6000" shows as $60.00 in the auto-pay test.
            // So this is $700.00, over the $600.00 left.
            amount.setText("70000")
            waitFor { host.visibleTexts().contains("The amount is more than what is left on your loan. Learn more") }
            assertTrue(!pay.isEnabled)
            // 130000 is $1,300.00, which the test expects to exceed the checking balance.
            amount.setText("130000")
            waitFor { host.visibleTexts().any { it.startsWith("The amount is more than the available balance of your Aldania checking") } }
            assertTrue(!pay.isEnabled)
        } finally {
            demo.accounts.removeIf { it.productCode == "CBL" }
        }
    }

    @Test
    fun closingTheLoanFromTheHub() {
        val demo = all.app.customers[0]
        try {
            openTheHub()
            host.tapText("Close my loan")
            waitFor { host.visibleTexts().contains("Close your credit builder loan?") }
            // Confirms in the dialog. The finally block still removes the loan, since closing it
            // does not remove the account.
            host.tapText("Close loan")
            waitFor {
                host.visibleTexts().containsAll(listOf("Your loan is closed", "What you saved goes to your Aldania checking account (…5678)."))
            }
            host.tapText("OK")
            waitFor { host.visibleTexts().contains("Your loan is Closed") }
        } finally {
            demo.accounts.removeIf { it.productCode == "CBL" }
        }
    }

    /** The hub's "Set up auto-pay" → its amount page. */
    private fun openTheAutoPayAmount() {
        openTheHub()
        host.tapText("Set up auto-pay")
        waitFor { host.visibleTexts().containsAll(listOf("Monthly payment", "On the due date", "I agree to the auto-pay terms")) }
        // Choosing "Monthly payment" opens the amount entry with its Submit button.
        host.tapText("Monthly payment")
        waitFor { host.visibleTexts().contains("Submit") }
    }

    @Test
    fun autoPayIsSetUpFromTheHub() {
        val demo = all.app.customers[0]
        try {
            openTheAutoPayAmount()
            // Digits are read as cents: "6000" is $60.00, as the next wait checks.
            host.current!!.findViewById<AmountInputField>(R.id.amount_input).setText("6000")
            host.tapText("Submit")
            waitFor { host.visibleTexts().contains("\$60.00") }
            host.tapText("On the due date")
            waitFor { host.visibleTexts().contains("5th") }
            // the day list's 5th row
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.let { it.performItemClick(it.getChildAt(4), 4, 4L) }
            waitFor { host.visibleTexts().contains("On the 5th of each month") }
            host.current!!.findViewById<android.widget.CheckBox>(R.id.autopay_terms_checkbox).performClick()
            host.current!!.findViewById<android.widget.Button>(R.id.autopay_submit_button).performClick()
            waitFor { host.visibleTexts().contains("Auto-pay is on") }
            host.tapText("OK")
            // the hub: auto-pay named as set up, its next payment scheduled on the 5th
            waitFor { host.visibleTexts().let { t -> t.contains("Edit auto-pay") && t.any { it.endsWith("-05 Auto-payment \$60.00") } } }
            val rule = demo.accounts.first { it.productCode == "CBL" }.autoPay
            // Both fields go into one string so a failure shows them together. The amount must
            // have scale 2 to print "60.00".
            assertEquals("5 60.00", "${rule.payDay} ${rule.amount}")
        } finally {
            demo.accounts.removeIf { it.productCode == "CBL" }
        }
    }

    @Test
    fun anAutoPayAmountOverWhatIsLeftOnTheLoanIsRefused() {
        val demo = all.app.customers[0]
        try {
            openTheAutoPayAmount()
            host.current!!.findViewById<AmountInputField>(R.id.amount_input).setText("70000")
            // $700.00 is over the $600.00 left. This amount page's button uses the submit_button
            // id, not autopay_submit_button.
            waitFor { host.visibleTexts().contains("The amount is more than what is left on your loan.") }
            assertTrue(!host.current!!.findViewById<android.widget.Button>(R.id.submit_button).isEnabled)
        } finally {
            demo.accounts.removeIf { it.productCode == "CBL" }
        }
    }

    @Test
    fun theHubShowsTheLoanHoldersCreditScore() {
        try {
            openTheHub()
            // The hub's credit score panel is recognised by the update line served by the backend.
            waitFor { host.visibleTexts().contains("Updated Dec 1, 2026") }
        } finally {
            // Removes the loan that openTheHub opened, as the other tests do.
            all.app.customers[0].accounts.removeIf { it.productCode == "CBL" }
        }
    }

    @Test
    fun aCustomerWithoutALoanIsShownAboutTheLoanFromTheTile() {
        // No loan is opened here, so this relies on every other test having removed its "CBL"
        // account.
        openTheTile()
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            val texts = host.visibleTexts()
            texts.contains("Pay as little as $25.00 a month for 12 months at 15.92% APR.") &&
                texts.contains("Your payments are reported to the 3 major credit bureaus.") &&
                texts.any { it.startsWith("You can apply now") } && texts.contains("Apply now")
        })
    }

    companion object {
        /**
         * One AllEndpoints for the class. The backend serves it while tests read and change its
         * customers directly, so a change made by one test is seen by the next.
         */
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            // Set before any test launches the app, so the app's gateway is pointed at the running
            // backend.
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            // Clearing the property keeps later test classes from being pointed at a stopped
            // server.
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

/*
 * Drives the app end to end against an in-process backend. Each test launches through AndroidHost,
 * logs in, moves the home's nav host straight to the bill pay dashboard, then taps through pages
 * by their visible texts. The backend and its AllEndpoints state are shared by every test in the
 * class, so balances are read before and after a payment rather than assumed. The helpers run in
 * order: logInToBillPay, then toAmount, then payWithFirstDeliveryDate.
 */
package com.aldania.billpay

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import com.aldania.core.features.home.HomeNavPagerFragment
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
 * The app's bill pay pages (SplashActivity, log-in, home, then the bill pay dashboard where the
 * financial health page's bill pay link opens it), on the stand-in customer's payees, the billers
 * it finds and the checking balance (the SDK's bill pay state: Customer.payees, Customer.billPayments).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class AppBillPayTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The session's logged-in flag is static, so it is reset here and the next test does not
        // start logged in.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun texts() = host.visibleTexts()

    /**
     * Reads the balance straight from the backend's customer, so expected texts follow whatever
     * earlier tests paid.
     */
    private fun balance(): BigDecimal = all.app.customer.account().balance

    /**
     * Formats with grouping and two decimals, so 1210.75 becomes "1,210.75". Callers add the "$"
     * themselves.
     */
    private fun dollars(amount: BigDecimal) = String.format(java.util.Locale.US, "%,.2f", amount)

    /** Waits for the texts, then for the page to settle (its bindings run). */
    private fun waitFor(vararg shown: String) {
        // The visible texts serve as the assertion message, so a timeout reports what was on
        // screen.
        assertTrue(texts().toString(), host.runUntil { texts().containsAll(shown.toList()) })
        host.settle()
    }

    /** Log-in to home, then the home's pages open the bill pay dashboard (bill_pay_fragment). */
    private fun logInToBillPay() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        // The log-in page must be on screen before StartSteps fills it in.
        assertTrue(host.runUntil { host.current is MainActivity && texts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        waitFor("$${dollars(balance())} available")
        // Searches depth first through each fragment's child manager, since the home pager may sit
        // inside other fragments. It returns the first match or null.
        fun home(fm: FragmentManager): HomeNavPagerFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? HomeNavPagerFragment ?: home(it.childFragmentManager) }
        val pages = home((host.current as FragmentActivity).supportFragmentManager)!!
            .childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Going through the nav controller skips tapping through home to reach the dashboard.
        pages.navController.navigate(R.id.bill_pay_fragment)
        waitFor("Pay a bill", "Payments")
    }

    /** Pay a bill → the payee → the amount typed. */
    private fun toAmount(amount: String) {
        host.tapText("Pay a bill")
        waitFor("Springfield Electric", "Account ending 0047")
        host.tapText("Springfield Electric")
        waitFor("Available balance $${dollars(balance())}", "Continue")
        // Continue starts disabled while no amount is typed.
        assertFalse(host.current!!.findViewById<View>(R.id.continue_button).isEnabled)
        // Sets the amount text directly. The settle that follows lets the page react and update
        // Continue.
        host.current!!.findViewById<android.widget.EditText>(R.id.amount).setText(amount)
        host.settle()
    }

    /** Continue → the details page, its delivery date from the calendar, Pay. */
    private fun payWithFirstDeliveryDate() {
        host.tapText("Continue")
        waitFor("Springfield Electric", "One time", "Pay")
        // Opens the delivery date calendar. Done keeps its initial choice, which the page then
        // shows as a "Sent on " line.
        host.current!!.findViewById<View>(R.id.delivery_date_input).performClick()
        waitFor("When should it arrive?")
        host.tapText("Done")
        assertTrue(texts().toString(), host.runUntil { texts().any { it.startsWith("Sent on ") } })
        host.tapText("Pay")
    }

    @Test
    fun aBillIsPaidFromTheCheckingBalance() {
        logInToBillPay()
        val before = balance()
        toAmount("25")
        assertTrue(host.current!!.findViewById<View>(R.id.continue_button).isEnabled)
        payWithFirstDeliveryDate()
        waitFor("Payment scheduled", "$25.00", "To Springfield Electric")
        // compareTo is used so a scale difference, such as 25 against 25.00, does not fail the
        // check.
        assertEquals(0, balance().compareTo(before.subtract(BigDecimal("25"))))
        host.tapText("Done")
        waitFor("Payments", "Springfield Electric", "$25.00")
    }

    @Test
    fun aClearedAmountTurnsContinueOffAgain() {
        logInToBillPay()
        toAmount("25")
        assertTrue(host.current!!.findViewById<View>(R.id.continue_button).isEnabled)
        // Clearing the field after a valid amount must disable Continue again.
        host.current!!.findViewById<android.widget.EditText>(R.id.amount).setText("")
        host.settle()
        assertFalse(host.current!!.findViewById<View>(R.id.continue_button).isEnabled)
    }

    @Test
    fun anEmptyAmountOrOneOverTheBalanceIsRefused() {
        logInToBillPay()
        val before = balance()
        toAmount("")
        assertFalse(host.current!!.findViewById<View>(R.id.continue_button).isEnabled)
        // This amount gets past Continue and is refused only after Pay. The balance must stay
        // unchanged.
        host.current!!.findViewById<android.widget.EditText>(R.id.amount).setText("5000")
        host.settle()
        payWithFirstDeliveryDate()
        waitFor("The amount is more than the available balance")
        assertEquals(0, balance().compareTo(before))
    }

    @Test
    fun aBillerFoundIsAddedAsPayee() {
        logInToBillPay()
        host.tapText("Add payee")
        assertTrue(texts().toString(), host.runUntil {
            host.current!!.findViewById<com.aldania.baseuilib.extension.GDSearchView>(R.id.search_view) != null
        })
        // Typing into the search view's own input field runs the biller search. Each result shows
        // a name and a city.
        host.current!!.findViewById<com.aldania.baseuilib.extension.GDSearchView>(R.id.search_view).searchInputField.setText("water")
        waitFor("Springfield Water Works", "Springfield, IL")
        host.tapText("Springfield Water Works")
        waitFor("Springfield Water Works", "19 Reservoir Rd\nSpringfield, IL 62702")
        val add = host.current!!.findViewById<View>(R.id.add_button)
        host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(R.id.edt_account_number).originEditText.setText("7700112233")
        host.settle()
        // Add stays disabled with only the account number filled in, and turns on once the zip
        // code is entered.
        assertFalse(add.isEnabled)
        host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(R.id.edt_zip_code).originEditText.setText("62702")
        host.settle()
        assertTrue(add.isEnabled)
        add.performClick()
        waitFor("Springfield Water Works is added")
        // Checks that the backend, not just the screen, holds the new payee with the typed account
        // number.
        assertTrue(all.app.customer.payees.values.any { it.name == "Springfield Water Works" && it.accountNumber == "7700112233" })
    }

    companion object {
        /**
         * One endpoint set serves the whole class, so state such as a paid bill carries from one
         * test into the next.
         */
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            // Set before any activity starts, so the app uses this URL as its gateway.
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            // Cleared after the server stops, so later test classes do not pick up a dead URL.
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

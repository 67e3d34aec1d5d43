/*
 * Drives the app under Robolectric from launch through log-in to the secured card's set-limit
 * flow, against an in-process backend whose customer data the tests read and change directly. The
 * companion starts one BackendServer for the class and points the app's gateway at it before any
 * test launches. Each test calls openSetLimit, which zeroes the card, pins its tile high on home,
 * loads themes, launches and logs in. tearDown puts back the card's limit and balance from kept
 * and logs the session out.
 */
package com.aldania.securedcard

import backend.AllEndpoints
import backend.BackendServer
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
 * Setting the credit limit of a secured card whose security deposit is not funded yet (SplashActivity,
 * log-in, home, the "Secured credit card" tile) for the demo customer whose card (stand-in: scc-0001)
 * has its deposit taken back; checking holds $1,250.75, the least deposit is $200.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class SccSetLimitTest {

    private val host = AndroidHost()
    /**
     * Looked up on every read, so it follows the backend's current customer; first throws if no
     * account has product code SCC.
     */
    private val card get() = all.app.customer.accounts.first { it.productCode == "SCC" }
    private val checking get() = all.app.customer.account()
    /**
     * Captured when JUnit builds the instance for each test, which is before openSetLimit zeroes
     * the card, so tearDown can restore the values the card had before the test.
     */
    private val kept = card.let { it.creditLimit to it.balance }

    @After
    fun tearDown() {
        host.finish()
        // Locked on the same customer object that openSetLimit locks, so both fields are written
        // together.
        synchronized(all.app.customer) { card.creditLimit = kept.first; card.balance = kept.second }
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun waitFor(vararg texts: String) =
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(texts.toList()) })

    private fun limit(text: String) =
        (host.current as MainActivity).findViewById<AmountInputField>(R.id.credit_limit_input).originEditText.setText(text)

    private fun openSetLimit() {
        // A zero limit and balance make the card look unfunded, which is the state the set-limit
        // flow starts from.
        synchronized(all.app.customer) { card.creditLimit = BigDecimal.ZERO; card.balance = BigDecimal.ZERO }
        // Removing before inserting at index 1 leaves one entry even though tiles lives for the
        // whole class.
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
    fun theTileSetsTheLimitOfANewlyFundedCard() {
        val funds = checking.balance
        openSetLimit()
        // The expected ceiling is the checking balance run through the app's own formatter, so the
        // text follows whatever balance the backend holds.
        waitFor("Set your credit limit", "Up to $" + zm.MoneyFormatter.format(checking.balance))
        limit("300")
        host.tapText("Next")
        waitFor("Set your credit limit?", "Set limit")
        host.tapText("Set limit")
        waitFor("Your credit limit is set", "Your credit limit is $300.")
        // compareTo ignores scale, so 300 and 300.00 count as equal where equals would not.
        assertEquals(0, BigDecimal("300").compareTo(card.creditLimit))
        // The limit is taken out of checking: with $1,250.75 before, checking must hold $950.75
        // after.
        assertEquals(0, funds.subtract(BigDecimal("300")).compareTo(checking.balance))
        host.tapText("Done")
        waitFor("Credit limit $300.00", "Make a payment")
    }

    @Test
    fun aLimitPastTheFundsIsRefused() {
        openSetLimit()
        waitFor("Set your credit limit", "Up to $" + zm.MoneyFormatter.format(checking.balance))
        limit("2000")
        waitFor("Enter an amount in your range, at least 200")
        host.tapText("Next")
        // The always-false condition only runs the looper for the whole timeout, giving any
        // navigation the chance to happen before asserting it did not.
        host.runUntil(1_000) { false }
        assertFalse(host.visibleTexts().contains("Set your credit limit?"))
        assertEquals(0, BigDecimal.ZERO.compareTo(card.creditLimit))
    }

    @Test
    fun lessThanTheLeastDepositAsksToAddMoney() {
        val funds = checking.balance
        // 150.00 is below the $200 least deposit, so the tile leads to the add-money prompt
        // instead of the limit page.
        checking.balance = BigDecimal("150.00")
        try {
            openSetLimit()
            waitFor("Add money to set your limit", "Add money", "Cancel")
            host.tapText("Add money")
            waitFor("Secured credit card")
            assertEquals(0, BigDecimal.ZERO.compareTo(card.creditLimit))
        } finally {
            // Restored in finally because the customer lives for the whole class and tearDown
            // restores only the card.
            checking.balance = funds
        }
    }

    companion object {
        /**
         * Shared by every test in the class, so customer changes persist unless a test or tearDown
         * undoes them.
         */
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

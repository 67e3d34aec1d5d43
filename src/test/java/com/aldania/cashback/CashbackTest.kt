/*
 * Exercises the cash back pages through AndroidHost against an in-process backend. Each test logs
 * in, opens the checking account hub, taps its cash back row and then checks visible texts. The
 * backend is built once per class, with an extra grocery purchase posted before the server starts.
 * Each test resets the cashback endpoint's failing switch, so only the failure test sees an error.
 */
package com.aldania.cashback

import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The checking account hub's cash back row (the account's CashBackRewardsSummary feature, on for the demo customer): the
 * rewards landing, its period filter, a reward's details, the programme's rates. The demo customer earned
 * $1.87 on the $62.18 groceries of December 8; a $40.00 grocery purchase made today earns $1.20 more.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
class CashbackTest {

    private val host = AndroidHost()
    /**
     * The current month's full name in US English, such as "December", read when the test instance
     * is made and used in the landing's labels.
     */
    private val month = SimpleDateFormat("MMMM", Locale.US).format(Calendar.getInstance().time)

    @Before
    fun setUp() {
        // Reset before every test, since the endpoint set is shared across the class.
        backend.cashback.failing = false
    }

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /**
     * Waits until all the given texts are on screen together. On timeout it fails with the texts
     * actually shown.
     */
    private fun shows(vararg texts: String) =
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(texts.toList()) })

    /** Logs in, opens the hub, then its cash back row (shown once the account's features are in). */
    private fun openCashback() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        shows("Checking account")
        host.tapText("Checking account")
        shows("Cash back rewards")
        host.tapText("Cash back rewards")
    }

    @Test
    fun theHubsRowOpensTheMonthsCashBackAndTheFilterShowsAllTime() {
        openCashback()
        // The landing opens on the current month, with its total, earned line and a reward row.
        shows("Your tier: Blue", "$month total", "Cash back earned: $month", "Cash back reward")
        host.tapText("$month total")
        shows("Show cash back for", "All time")
        host.tapText("All time")
        // The all-time total "3.07" is the $1.87 earned earlier plus the $1.20 from today's $40.00
        // purchase.
        shows("All time", "3.07")
    }

    @Test
    fun aRewardOpensItsDetails() {
        openCashback()
        shows("Cash back reward")
        host.tapText("Cash back reward")
        // The listed reward is today's purchase, so its details show +$1.20 earned at the grocery
        // store.
        shows("+$1.20", "Posted", "Earned on Grocery store")
    }

    @Test
    fun theTierOpensTheProgrammesRates() {
        openCashback()
        shows("Your tier: Blue")
        host.tapText("Your tier: Blue")
        // Each category's rates appear as one text, with one tier per line.
        shows("Groceries", "Blue 3%\nGold 4%\nPlatinum 5%\nDiamond 5%", "Dining", "Everything else")
    }

    @Test
    fun aSummaryTheServerRefusesIsToldAndTheLandingCloses() {
        // The switch is set before opening, so the very first summary request is refused.
        backend.cashback.failing = true
        openCashback()
        shows("Something went wrong")
        host.tapText("OK")
        // After OK the landing closes and the hub's balance text is back on screen.
        shows("$1,210.75")
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            // Posted as a negative amount before the server starts, so the purchase is there for
            // every test in the class.
            backend.app.customer.account().post("Grocery store", BigDecimal("-40.00"))
            server = BackendServer.start(backend)
            // The app reads its gateway address from this property.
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

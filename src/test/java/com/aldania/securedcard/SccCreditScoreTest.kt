/*
 * Exercises the secured card hub's credit score against a local backend. It covers enrolling
 * through the agreement, opening the score page and picking a month on its chart, keeping a
 * year-old score out of the newest month, opting out, and a failing score endpoint. Enrolment is
 * the EqCSA entry in an account's acceptedTerms, and tests set or check it there. Each test
 * changes the backend data before openHub, so the pages show the change. tearDown logs out,
 * removes EqCSA from every account and clears the score failure.
 */
package com.aldania.securedcard

import android.view.MotionEvent
import backend.AllEndpoints
import backend.BackendServer
import backend.Customer
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import com.github.mikephil.charting.charts.LineChart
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
 * The secured card hub's credit score, from the home's "Secured credit card" tile (SplashActivity, log-in, home), for
 * the demo customer (stand-in: scores 672 for December 2026, 655 and 640 the months before; EqCSA not accepted).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class SccCreditScoreTest {

    private val host = AndroidHost()
    private val customer get() = all.app.customer
    /**
     * A getter; first throws if the customer has no SCC account.
     */
    private val card get() = customer.accounts.first { it.productCode == "SCC" }
    /**
     * True when any of the customer's accounts holds EqCSA, not only the card, so the check holds
     * wherever the terms are recorded.
     */
    private val enrolled get() = customer.accounts.any { it.acceptedTerms.contains("EqCSA") }

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
        // EqCSA is removed from every account, matching how enrolled looks across all of them.
        customer.accounts.forEach { it.acceptedTerms.remove("EqCSA") }
        // Clears the score failure so the next test's hub loads a score.
        all.scc.scoreFailing = false
    }

    private fun waitFor(vararg texts: String) =
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(texts.toList()) })

    /**
     * Places the tile second, logs in as the demo customer, and opens the hub; the backend data
     * must be set before this runs.
     */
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
    fun aCustomerNotEnrolledAgreesAndTheScoreOpensItsPage() {
        openHub()
        waitFor("Apply to see your free credit score here.")
        host.tapText("Apply to see your free credit score here.")
        waitFor("I agree")
        host.tapText("I agree")
        // back on the hub, which now loads the score
        waitFor("Updated Dec 1, 2026")
        // Agreeing records EqCSA on one of the customer's accounts. The hub then shows the score's
        // short update line, and tapping it opens the page with the month name and the long form
        // of the date.
        assertTrue(enrolled)
        host.tapText("Updated Dec 1, 2026")
        waitFor("December", "Updated December 1, 2026")
    }

    @Test
    fun anEnrolledCustomersScoreShowsItsMonths() {
        card.acceptedTerms.add("EqCSA")
        openHub()
        waitFor("Updated Dec 1, 2026")
        host.tapText("Updated Dec 1, 2026")
        waitFor("December", "Updated December 1, 2026")
        // the chart of the three months; a tap on November shows its score's month and date
        val chart = (host.current as MainActivity).findViewById<LineChart>(com.aldania.go2bank.R.id.score_chart)
        // There are three points, one for each month of the customer's scores.
        assertEquals(3, chart.data.dataSets[0].entryCount)
        val time = android.os.SystemClock.uptimeMillis()
        // A single ACTION_UP, with the same down and event time, serves as the tap. Its place,
        // three quarters across and halfway down, is where the test expects the middle month's
        // point to be picked.
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, chart.width * 0.75f, chart.height / 2f, 0))
        waitFor("November", "Updated November 1, 2026")
    }

    @Test
    fun aScoreAYearOlderLeavesItsMonthToTheNewest() {
        card.acceptedTerms.add("EqCSA")
        // A score a year older than the newest one, with its own value and rating, is added to the
        // shared customer data.
        val old = Customer.CreditScore("2025-12-01", 610, "Poor")
        customer.creditScores.add(old)
        try {
            openHub()
            waitFor("Updated Dec 1, 2026")
            host.tapText("Updated Dec 1, 2026")
            waitFor("December", "Updated December 1, 2026")
            val points = (host.current as MainActivity).findViewById<LineChart>(com.aldania.go2bank.R.id.score_chart).data.dataSets[0]
            // The last point still holds the newest score, so the older score with the same month
            // did not take its place.
            assertEquals(672f, points.getEntryForIndex(points.entryCount - 1).y, 0f)
        } finally {
            // The extra score is removed in finally, even when an assertion fails, because the
            // data is shared by the class.
            customer.creditScores.remove(old)
        }
    }

    @Test
    fun optingOutOnTheScorePageEndsTheAgreement() {
        card.acceptedTerms.add("EqCSA")
        openHub()
        waitFor("Updated Dec 1, 2026")
        host.tapText("Updated Dec 1, 2026")
        waitFor("December")
        // The opt-out sits in the options menu, so the item is clicked through the activity's
        // shadow instead of by text.
        org.robolectric.Shadows.shadowOf(host.current!!).clickMenuItem(com.aldania.go2bank.R.id.menu_more)
        waitFor("Opt out of credit score")
        host.tapText("Opt out of credit score")
        waitFor("Opt out of credit score?")
        host.tapText("Opt out")
        waitFor("You have opted out of your free credit score.")
        // Opting out removes EqCSA from every account, as enrolled checks all of them.
        assertFalse(enrolled)
        // Done returns to the hub, whose score asks to apply again
        host.tapText("Done")
        waitFor("Apply to see your free credit score here.")
    }

    @Test
    fun aServerErrorOnTheScoreShowsItNotAvailable() {
        card.acceptedTerms.add("EqCSA")
        // Only the score fails; the hub still opens and shows the not-available text in place of
        // the update line.
        all.scc.scoreFailing = true
        openHub()
        waitFor("Credit score not available")
        host.tapText("Credit score not available")
        // The message is matched only by its start; the rest of it is not checked.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().any { it.startsWith("Your credit score is not available") } })
    }

    companion object {
        private val all = AllEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(all)
            // The app finds the backend through this property, so it is set once the server has
            // its URL and cleared after the server stops.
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

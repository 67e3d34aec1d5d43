/*
 * Drives the app under Robolectric against a local backend to check that Move money's "Cash a
 * check", with the primary card inactive, first shows a pre-request that leads to card activation.
 * The companion starts one backend for the class and points the app's gateway at it through a
 * system property. Each test sets the backend's state, logs in through the UI and waits on visible
 * texts with runUntil, since the paused looper advances only when the host runs it.
 */
package com.aldania.core

import android.view.View
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.baseuilib.extension.TextInputField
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

/** Move money's "Cash a check" while the customer's mailed card is not active: the pre-request sends them to activate it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckCashingPreRequestTest {

    /**
     * JUnit makes a new instance for each test, so each test drives its own host and launched app.
     */
    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
        // Cleared at both ends of a test, here and in openMoveMoney, so no test reuses flags
        // loaded under another test's backend settings.
        featurecontrol.FeatureControlManager.Cache().invalidate()
    }

    /** Logs in with check cashing on and opens Move money down to its "Cash a check" row. */
    private fun openMoveMoney() {
        // Set before launch because the login's loads read them; an inactive primary card is the
        // case that makes the pre-request ask for activation.
        backend.app.features["MobileCheckCashing"] = true
        backend.app.eligibilityFailing = false
        backend.app.customer.account().primaryCard().status = "inactive"
        // the app keeps the library it loaded (another test's): the log-in loads it again
        featurecontrol.FeatureControlManager.Cache().invalidate()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        // runUntil returns whether its condition came true in time, so each wait is wrapped in
        // assertTrue; the message forms print the texts on screen when a wait fails.
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.runUntil { host.visibleTexts().contains("$1,250.75 available") })
        host.current!!.findViewById<View>(R.id.action_move_money)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Deposit cash") })
        // the last of the page's five ways, below the phone's fold
        host.current!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.move_money_items)!!.scrollToPosition(4)
        // scrollToPosition only asks the list to scroll, and the row is bound on a later layout
        // pass, hence the wait for its text.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Cash a check") })
    }

    @Test
    fun theCardActivatedFromThePreRequestLetsTheCustomerBackToMoveMoney() {
        openMoveMoney()
        host.tapText("Cash a check")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(listOf("Before you go on", "Activate your card")) })
        host.tapText("Activate your card")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.current!!.findViewById<View>(R.id.activate_card_submit)?.isShown == true })
        // Sets each field's inner EditText directly, with no key events; settle afterwards lets
        // the fields' watchers run before submit is pressed.
        fun type(id: Int, text: String) = host.current!!.findViewById<TextInputField>(id)!!.originEditText.setText(text)
        type(R.id.activate_card_num, "4321")
        type(R.id.card_expiration, "1229")
        type(R.id.card_cvv, "123")
        type(R.id.activate_card_id_num, "6789")
        type(R.id.activate_card_pin, "2580")
        type(R.id.activate_card_pin_confirm, "2580")
        host.settle()
        host.current!!.findViewById<View>(R.id.activate_card_submit)!!.performClick()
        // A longer limit, 15_000, for the activation round trip; success means Move money is shown
        // again and the pre-request is gone.
        assertTrue(host.visibleTexts().toString(), host.runUntil(15_000) {
            host.visibleTexts().contains("Deposit cash") && !host.visibleTexts().contains("Before you go on")
        })
        // The backend's own card record proves the activation reached the server, not only the
        // screen.
        assertEquals("activated", backend.app.customer.account().primaryCard().status)
    }

    @Test
    fun anEligibilityTheServerRefusesStopsThePreRequest() {
        openMoveMoney()
        // Set after Move money is open, so the failure hits the request the tap makes rather than
        // the login.
        backend.app.eligibilityFailing = true
        host.tapText("Cash a check")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Something went wrong. Please try again.") })
        assertTrue(!host.visibleTexts().contains("Activate your card"))
        // Reset because the backend lives for the whole class; openMoveMoney sets it false as
        // well.
        backend.app.eligibilityFailing = false
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            // The app reads its gateway URL from this property, so it must be set before any test
            // launches the app.
            System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            // Cleared so later classes in the same JVM don't reach a stopped server.
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

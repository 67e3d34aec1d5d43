/*
 * Runs the whole app under Robolectric against a local BackendServer and walks the overdraft pages
 * from the home tile. It covers joining, being sent to direct deposit when no tier is offered,
 * opting out, and a failing overdraft endpoint. The backend and its AllEndpoints data are shared
 * by all tests of the class, started once before them, and handed to the app through a system
 * property. Each test changes the account's overdraft fields, and tearDown puts them back so every
 * test starts from the same account.
 */
package com.aldania.overdraft

import backend.AllEndpoints
import backend.BackendServer
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.MainActivity
import com.aldania.core.StartSteps
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The app's overdraft pages from the home's "Overdraft protection" tile (SplashActivity, log-in,
 * home): joining through the agreement, leaving from the protection page, a server error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class OverdraftPagesTest {

    /**
     * Drives the app's activities and reads their texts; it is finished after each test.
     */
    private val host = AndroidHost()
    /**
     * A getter, so each use reads the account from the shared backend data as it is at that
     * moment.
     */
    private val account get() = all.app.customer.account()

    @After
    fun tearDown() {
        host.finish()
        // These reset values are the starting state the tests expect: not enrolled, eligible for
        // Od1, no accepted terms, and the endpoint answering.
        account.overdraftTier = null
        account.overdraftEnrolled = false
        account.overdraftEligibleTier = "Od1"
        account.acceptedTerms.clear()
        all.overdraft.failing = false
        // Logging the session out means the next launch shows the log-in page again, which
        // openFromTheTile waits for.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun openFromTheTile() {
        // the tile high on the dashboard, where it shows without scrolling
        all.app.tiles.remove("Overdraft")
        all.app.tiles.add(1, "Overdraft")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The themes are loaded and one is selected before launch, so the activities draw with
        // that theme.
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        // runUntil returns whether its condition became true, so asserting on it makes a timeout
        // fail here rather than at a later tap.
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // The visible texts serve as the failure message, so a timeout shows what the page
        // actually held.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Overdraft protection") })
        host.tapText("Overdraft protection")
    }

    /**
     * Waits until all the given texts show at the same time, and otherwise fails with the page's
     * texts.
     */
    private fun waitFor(vararg texts: String) =
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().containsAll(texts.toList()) })

    @Test
    fun joiningGoesFromTheTiersThroughTheAgreementToTheProtection() {
        openFromTheTile()
        waitFor("Overdraft protection for your debit card", "Tier 1", "Coverage up to $100.00", "Enroll in overdraft protection")
        host.tapText("Enroll in overdraft protection")
        waitFor("I agree")
        host.tapText("I agree")
        waitFor("You're enrolled in overdraft protection", "Done")
        // Agreeing enrolls the account in its eligible tier, Od1, and records the overdraft terms
        // in the backend data.
        assertEquals("Od1", account.overdraftTier)
        assertTrue(account.acceptedTerms.contains("overdraft"))
        host.tapText("Done")
        waitFor("You're protected", "Manage overdraft protection")
    }

    @Test
    fun withNoTierToJoinTheButtonOpensTheDirectDepositPage() {
        // With no eligible tier, the tiers still show, but the action becomes the direct deposit
        // link and nothing gets enrolled.
        account.overdraftEligibleTier = null
        openFromTheTile()
        waitFor("Tier 1", "Set up direct deposit")
        host.tapText("Set up direct deposit")
        waitFor("Get paid with direct deposit")
        assertNull(account.overdraftTier)
    }

    @Test
    fun leavingFromTheProtectionPageEndsTheEnrolment() {
        // Starting out enrolled, with the terms accepted, makes the tile open the protection page
        // instead of the tiers.
        account.overdraftTier = "Od1"
        account.overdraftEnrolled = true
        account.acceptedTerms.add("overdraft")
        openFromTheTile()
        waitFor("You're protected", "Manage overdraft protection")
        host.tapText("Manage overdraft protection")
        waitFor("Opt out of overdraft protection")
        host.tapText("Opt out of overdraft protection")
        waitFor("Opt out of overdraft protection?", "Opt out")
        host.tapText("Opt out")
        waitFor("You've opted out of overdraft protection", "Done")
        // Opting out clears both the tier and the enrolled flag; Done then leads back to the page
        // that offers enrolment.
        assertNull(account.overdraftTier)
        assertFalse(account.overdraftEnrolled)
        host.tapText("Done")
        waitFor("Enroll in overdraft protection")
    }

    @Test
    fun aServerErrorKeepsTheHomeWithTheError() {
        // With the endpoint failing, the error's wording is matched loosely by either phrase, and
        // the agreement is never reached.
        all.overdraft.failing = true
        openFromTheTile()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().any { it.contains("technical") || it.contains("try again") } })
        assertFalse(host.visibleTexts().contains("I agree"))
        assertNull(account.overdraftTier)
    }

    companion object {
        /**
         * Shared by the whole class; tests change this data and rely on tearDown to undo it.
         */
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

/*
 * Drives the app from its pre-login page through the log-in to home against a local backend
 * server, and covers the branches a log-in can take on the way: two-factor codes, a phone number
 * to update, an application under review and a wrong password, plus two home tiles that open web
 * pages. One AllEndpoints object serves the whole class. Tests change its customer record and tile
 * list before launching, so the server answers differently, and tearDown puts every changed field
 * back. Codes the server sends are read back from endpoints.lastCodeSent, which tests clear first.
 */
package com.aldania.core

import backend.AllEndpoints
import backend.BackendServer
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

/** From the pre-login page through the log-in page to home, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The customer record lives as long as the class, so each field a test may change is put
        // back to the value the other tests expect.
        endpoints.customer.failedLogins = 0
        endpoints.customer.twoFactor = false
        endpoints.customer.phoneMatch = true
        endpoints.customer.cellPhone = "5555550123"
        endpoints.customer.applicationStatus = "Active"
        // Takes out the tile the cash pick-up tests insert; removing a tile that was never added
        // leaves the list as it was.
        endpoints.tiles.remove("TPGCashPickup")
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    private fun start() {
        host.launch()
        // runUntil's result is asserted, so the test fails at once if the log-in page never shows
        // on MainActivity.
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
    }

    @Test
    fun logInReachesHomeWithTheBalance() {
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // The log-in waits for the balance (the accounts' answer); the tiles come with an answer of their own.
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().containsAll(listOf("Checking account", "$1,250.75 available", "Home"))
        })
    }

    @Test
    fun logInWithTwoFactorAsksForTheCodeThenReachesHome() {
        endpoints.customer.twoFactor = true
        // Cleared first so enterCode reads only a code sent during this test, never one left from
        // an earlier test.
        endpoints.lastCodeSent = null
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        // With two-factor on, the log-in stops at the page offering to text a code instead of
        // reaching home.
        assertTrue(host.visibleTexts().contains("Text me"))
        // The code is read through a lambda, so its value is taken when enterCode asks for it,
        // after the app has requested one; read now it would still be null.
        StartSteps.enterCode(host) { endpoints.lastCodeSent }
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("$1,250.75 available") })
    }

    @Test
    fun logInWithAPhoneToUpdateGoesThroughThePhonePageToHome() {
        endpoints.customer.phoneMatch = false
        endpoints.lastCodeSent = null
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Update your mobile number"))
        StartSteps.updatePhone(host, "5555550199") { endpoints.lastCodeSent }
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("$1,250.75 available") })
        // Checks the server's own record: the new number is stored there, and the phone is marked
        // as matching.
        assertEquals("5555550199", endpoints.customer.cellPhone)
        assertTrue(endpoints.customer.phoneMatch)
    }

    @Test
    fun theNumberAlreadyOnFileGetsTheResultPageWhoseDoneGoesBackToThePhonePage() {
        endpoints.customer.phoneMatch = false
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Update your mobile number"))
        // Typing the number already on file (5555550123, as tearDown restores it) and submitting
        // makes the server answer with the too-many-active-accounts result page.
        host.current!!.findViewById<com.aldania.baseuilib.extension.TextInputField>(com.aldania.go2bank.R.id.phone_input)!!
            .originEditText.setText(endpoints.customer.cellPhone)
        host.current!!.findViewById<android.view.View>(com.aldania.go2bank.R.id.submit_button)!!.performClick()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Too many active accounts") })
        // Done on that result page leads back to the phone page, not onward to home.
        host.tapText("Done")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Update your mobile number") })
    }

    @Test
    fun anApplicationUnderReviewShowsItsStatusPageAndLogsOut() {
        // Any status other than Active keeps the customer from home: the status page shows, and no
        // text ending in "available" appears.
        endpoints.customer.applicationStatus = "UnderReview"
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("We received your application"))
        assertFalse(host.visibleTexts().any { it.endsWith("available") })
        host.current!!.findViewById<android.view.View>(com.aldania.go2bank.R.id.action_button).performClick()
        // The button ends the session with the gateway and goes back to the log-in page.
        assertTrue(host.runUntil { host.current!!.findViewById<android.view.View>(com.aldania.go2bank.R.id.pwd)?.isShown == true })
        // Also checks that the session flag is cleared, not only that the log-in page shows.
        assertFalse(com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn)
    }

    @Test
    fun cashPickUpTileOpensItsWebPageWhichLeavesAtItsExitAddress() {
        // Inserted at index 1, so the tile sits in a fixed position among the home's tiles;
        // tearDown removes it again.
        endpoints.tiles.add(1, "TPGCashPickup")
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        clickText("Cash pick-up")
        val web = { host.current!!.findViewById<com.aldania.baseuilib.extension.GDWebView>(com.aldania.go2bank.R.id.gdwebview) }
        assertTrue(host.runUntil { web()?.isShown == true })
        val page = org.robolectric.Shadows.shadowOf(web())
        assertEquals("http://127.0.0.1:8480/cash-pickup?isMobile=true", page.lastLoadedUrl)
        // The page goes on to its exit address: the app leaves the web page for the dashboard.
        page.webViewClient.onPageStarted(web(), "http://127.0.0.1:8480/cash-pickup/exit?done=1", null)
        assertTrue(host.runUntil { web() == null && host.visibleTexts().contains("$1,250.75 available") })
    }

    @Test
    fun theCashPickUpPageGetsTheAccessTokenAndAPageOfAnotherSiteNothing() {
        endpoints.tiles.add(1, "TPGCashPickup")
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        clickText("Cash pick-up")
        val web = { host.current!!.findViewById<com.aldania.baseuilib.extension.GDWebView>(com.aldania.go2bank.R.id.gdwebview) }
        assertTrue(host.runUntil { web()?.isShown == true })
        val page = org.robolectric.Shadows.shadowOf(web())
        val cashPickUp = page.lastLoadedUrl
        // "app" is the name the page's JavaScript uses to reach the bridge; the test calls its
        // methods by reflection, as the page would.
        val bridge = page.getJavascriptInterface("app")
        // ask calls a no-argument bridge method and then settles the host, so any JavaScript the
        // method posts back is evaluated before the next check.
        fun ask(method: String): Any? = bridge.javaClass.getMethod(method).also { it.isAccessible = true }.invoke(bridge).also { host.settle() }
        // A link followed to another site: that site's page asks the bridge and gets neither token nor blackbox.
        web().loadUrl("https://example.com/help")
        ask("sendAccessTokenToWeb")
        // From the other site's page the blackbox comes back empty, and the token request
        // evaluates no JavaScript at all.
        assertEquals("", ask("sendBlackBoxToWeb"))
        assertEquals(null, page.lastEvaluatedJavascript)
        web().loadUrl(cashPickUp)
        ask("sendAccessTokenToWeb")
        // Back on the cash pick-up address, the same call hands the page the session's current
        // access token, with an empty error.
        val token = com.aldania.networkcorelib.gateway.NetworkStatic.session.accessToken
        assertEquals("receiveAccessToken({\"token\":\"$token\", \"error\": \"\"})", page.lastEvaluatedJavascript)
    }

    @Test
    fun referAFriendTileOpensTheReferralPage() {
        start()
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        clickText("Refer a friend")
        val web = { host.current!!.findViewById<android.webkit.WebView>(com.aldania.go2bank.R.id.refer_friend_webview) }
        // The referral page's address ends with the customer's referral code, DEMO-4321.
        assertTrue(host.runUntil { web()?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }?.endsWith("/referral/DEMO-4321") == true })
    }

    /** Clicks the view showing [text] (or the clickable view holding it), once the home's tiles show it. */
    private fun clickText(text: String) {
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains(text) })
        host.tapText(text)
    }

    @Test
    fun wrongPasswordIsRefusedOnTheLogInPage() {
        start()
        // A wrong password leaves the log-in page showing its error and no balance, and the
        // session flag stays false.
        StartSteps.logIn(host, "demo", "wrong", null)
        val texts = host.visibleTexts()
        assertTrue(texts.toString(), texts.contains("Unable to log in"))
        assertFalse(texts.any { it.endsWith("available") })
        assertFalse(com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn)
    }

    companion object {
        private val all = AllEndpoints()
        /**
         * endpoints is the app part of the shared AllEndpoints; tests change its customer and
         * tiles, and tearDown restores them.
         */
        private val endpoints = all.app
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

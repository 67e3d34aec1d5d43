/*
 * Opens the home's Financial health tile against a local backend and checks enrolment, the credit
 * bureau's page in a WebView, and the error page with retry. The enrolment test needs the consent
 * box before Enroll. It then follows the card swap link from the loaded page by handing a request
 * to the WebView's client, and checks that the app opens its own policy page. The error test turns
 * the backend's failing flag on for the first load and off before Try again; teardown resets the
 * flag, the opt-in and the login.
 */
package com.aldania.core

import android.webkit.WebView
import backend.AllEndpoints
import backend.BackendServer
import com.aldania.go2bank.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The home's Financial health tile: enrolling with the credit bureau, its page, and the error page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FinancialHealthPagesTest {

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        backend.financialHealth.failing = false
        backend.app.customer.creditScoreOptIn = false
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in and taps the home's Financial health tile. */
    private fun openTile() {
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Financial health") })
        host.tapText("Financial health")
    }

    private fun shows(text: String) = assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains(text) })

    @Test
    fun enrollingOpensTheFeaturesAndTheBureausPageWhoseCardSwapLinkOpensThePolicy() {
        openTile()
        shows("Know your credit score, free")
        val enroll = host.current!!.findViewById<android.view.View>(R.id.activate_button)
        assertTrue("Enroll waits for the consent", !enroll.isEnabled)
        host.tapText("I agree to share my information with the credit bureau")
        host.tapText("Enroll")
        shows("See your credit score")
        // The backend's opt-in is set by Enroll, not only the screen.
        assertTrue(backend.app.customer.creditScoreOptIn)
        host.tapText("See your credit score")
        val web = { host.current!!.findViewById<WebView>(R.id.wv_browse_rules) }
        // Waits until the WebView is shown and has been asked to load a URL; Robolectric records
        // that URL rather than rendering the page.
        assertTrue(host.runUntil { web()?.isShown == true && shadowOf(web()).lastLoadedUrl != null })
        assertTrue(shadowOf(web()).lastLoadedUrl, shadowOf(web()).lastLoadedUrl.contains("experian/member/demo?provider=FinancialHealthViewScore"))
        // the page's card swap link, at the start command's stand-in address, opens the app's card swap page
        val href = Regex("href=\"(/cardswap/[^\"]*)\"").find(java.net.URL(shadowOf(web()).lastLoadedUrl).readText())!!.groupValues[1]
        // The path is joined to the same host and port the page's links use.
        val link = "https://127.0.0.1:8480$href"
        // Calls the client's override as a tap on the link would; true means the app handled the
        // link itself instead of loading it in this WebView.
        assertTrue(shadowOf(web()).webViewClient.shouldOverrideUrlLoading(web(), object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        val policy = { host.current!!.findViewById<WebView>(R.id.gdwebview) }
        assertTrue(host.runUntil { policy()?.isShown == true })
        // The policy WebView must load the card swap privacy path on that same host.
        assertTrue(shadowOf(policy()).lastLoadedUrl == "https://127.0.0.1:8480/cardswap/privacy")
    }

    @Test
    fun aServerErrorShowsTheErrorPageWhoseRetryAsksAgain() {
        // Set before the tile is tapped so its first load fails.
        backend.financialHealth.failing = true
        openTile()
        shows("Financial health is not available right now")
        // Cleared before Try again, so the retry succeeds and shows the enrolment page.
        backend.financialHealth.failing = false
        host.tapText("Try again")
        shows("Know your credit score, free")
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

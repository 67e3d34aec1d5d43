/*
 * Robolectric UI tests drive the Move money tab and a payment method page against a backend server
 * started once per class. The companion's class setup starts the server and publishes its base
 * address under GDApplication.GATEWAY_URL before any test launches the app. Each test logs in
 * through logIn, then drives the host's current activity and waits with host.runUntil, because the
 * paused looper moves only when run. Customer flags set on the shared backend object, such as
 * achEligible, are not reset by tearDown.
 */
package com.aldania.core

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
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
import org.robolectric.annotation.LooperMode

/** The Move money tab's pages, from the app's home. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MoveMoneyPagesTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own host.
     */
    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        // The session flag is static, so it would otherwise carry into the next test, whose launch
        // waits for the log-in page.
        com.aldania.networkcorelib.gateway.NetworkStatic.session.isLoggedIn = false
    }

    /** Logs in with the stand-in's customer. */
    private fun logIn() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Themes are loaded and one is selected before host.launch, so the first activity finds a
        // selected theme when it starts.
        theme.ThemeManager.setThemes(theme.ThemeManager.loadThemes(app))
        theme.ThemeManager.selectTheme("go2bank_light")
        host.launch()
        // runUntil returns false if the condition never holds, and assertTrue turns that into the
        // test's failure.
        assertTrue(host.runUntil { host.current is MainActivity && host.visibleTexts().contains("Log in") })
        StartSteps.logIn(host, "demo", "Demo1234!", null)
    }

    /** Logs in, opens Move money and taps its row [row]. */
    private fun openFromMoveMoney(row: String) {
        logIn()
        host.current!!.findViewById<View>(R.id.action_move_money)!!.performClick()
        // The visible texts are the failure message, so a failed wait shows which page was reached
        // instead.
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains(row) })
        host.tapText(row)
    }

    @Test
    fun directDepositShowsTheDirectionsAndItsTipsOnATap() {
        openFromMoveMoney("Set up direct deposit")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Get paid with direct deposit") })
        val tip = host.current!!.findViewById<TextView>(R.id.tv_tip)!!
        assertTrue(tip.text.toString(), tip.text.startsWith("Tip: Give your employer your Aldania account"))
        // single() fails the test unless the tip holds exactly one clickable span, and onClick is
        // called directly, as a tap on it would.
        val link = (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).single()
        link.onClick(tip)
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().contains("Use your Aldania account and routing numbers on the form.")
        })
    }

    @Test
    fun bankTransferShowsItsLandingAndPlaidsPrivacyPolicy() {
        // This is set before logging in, so the customer the app loads at log-in already carries
        // it.
        backend.app.customer.achEligible = false
        openFromMoveMoney("Bank transfer")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Move money from your bank") })
        val policy = host.current!!.findViewById<TextView>(R.id.privacy_info_txt_middle_with_link)!!
        assertTrue(policy.text.toString(), policy.text.startsWith("Aldania uses Plaid to link your bank. Plaid and your bank share"))
        (policy.text as Spanned).getSpans(0, policy.text.length, ClickableSpan::class.java).single().onClick(policy)
        // The wait passes once a view with the gdwebview id exists, meaning the policy link opened
        // the app's web view.
        assertTrue(host.runUntil { host.current!!.findViewById<View>(com.aldania.go2bank.R.id.gdwebview) != null })
    }

    @Test
    fun bankTransferLinksTheBankPickedOnTheLinkPage() {
        backend.app.customer.achEligible = false
        openFromMoveMoney("Bank transfer")
        assertTrue(host.runUntil { host.visibleTexts().contains("Move money from your bank") })
        host.tapText("Continue")
        val web = { host.current!!.findViewById<com.aldania.baseuilib.extension.GDWebView>(R.id.gdwebview) }
        assertTrue(host.runUntil { web()?.isShown == true })
        val page = org.robolectric.Shadows.shadowOf(web())
        // The stand-in serves the link page; the person picks its first account.
        val html = java.net.URL(page.lastLoadedUrl).readText()
        val pick = Regex("href=\"(plaidlink://connected[^\"]*)\"").find(html)!!.groupValues[1].replace("&amp;", "&")
        // The URL goes to the page's own WebViewClient, as if the web view had navigated to it.
        page.webViewClient.shouldOverrideUrlLoading(web(), pick)
        assertTrue(host.visibleTexts().toString(), host.runUntil {
            host.visibleTexts().any { it.startsWith("First Platypus Bank *0000 is linked and ready to use.") }
        })
    }

    @Test
    fun aLinkedCardsQuestionOnTheSendPaymentMethodPageLetsTheAppGoToTheBackground() {
        logIn()
        // No page of the app opens the payment method page yet: it is put over the home.
        val activity = host.current as MainActivity
        // The fragment is added over android.R.id.content, on top of the home that is already
        // shown.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, com.aldania.core.features.p2p.P2PFundingOptionsFragment()).commit()
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Tartan Bank, N.A.") })
        host.tapText("Tartan Bank, N.A.")
        assertTrue(host.visibleTexts().toString(), host.runUntil { host.visibleTexts().contains("Pay with this linked debit card?") })
        // To the background: the activity's saved state is written into a parcel for the system.
        val state = android.os.Bundle()
        android.app.Instrumentation().callActivityOnSaveInstanceState(activity, state)
        // writeBundle fails if any saved value can't be parcelled, which is what this test checks,
        // and recycle returns the Parcel to its pool.
        android.os.Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    companion object {
        private lateinit var backend: AllEndpoints
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = AllEndpoints()
            server = BackendServer.start(backend)
            // The property is set before any test launches the app, which reads the gateway
            // address from it.
            System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            // The property is cleared so later classes in the same JVM don't use the stopped
            // server's address.
            System.clearProperty(GDApplication.GATEWAY_URL)
        }
    }
}

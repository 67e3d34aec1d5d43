package com.aldania.core

import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.AllEndpoints
import backend.BackendServer
import backend.BrandingEndpoints
import backend.SdkEntryEndpoints
import com.aldania.go2bank.R
import com.renmenia.basiclogin.presentation.BasicLoginActivity
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The feature SDK as the app starts it (GDApplication) and as a host opens it ([SdkHostExample]):
 * its check with the server, its pre-login page, its log-in against the backend stand-in, its home.
 * The stand-in serves HTTPS (the SDK's client allows TLS connections only), its certificate trusted
 * by the phone ([DeviceTrust]).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class SdkEntryTest {

    private val host = AndroidHost()

    /**
     * Frames run only as the phone's clock moves ([frame]): the pages' endless progress animations
     * would otherwise keep the main looper busy for ever.
     */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** One frame of the phone's time: the pages lay out and draw, their animations move one step. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    @After
    fun tearDown() {
        host.finish()
        GenuinePhoneApplication.closeSdk()
        entry.partner().enabled = true
        app.customer.twoFactor = false
    }

    private fun windows(): List<View> = host.windows()

    private fun texts(): List<String> = host.visibleTexts()

    private fun waitFor(done: () -> Boolean) {
        if (!host.runUntil(20_000) { frame(); done() }) throw AssertionError(pages())
    }

    private fun settle() = host.runUntil(300) { frame(); false }

    /** What the failing step saw: the current page, its fragments and texts. */
    private fun pages(): String {
        val top = host.current as? androidx.fragment.app.FragmentActivity ?: return "${host.current}"
        fun list(fm: androidx.fragment.app.FragmentManager): String =
            fm.fragments.joinToString { "${it.javaClass.simpleName}[${list(it.childFragmentManager)}]" }
        return "${top.javaClass.simpleName}: ${list(top.supportFragmentManager)} ${texts()}"
    }

    /** The app's own start, then the host opens the SDK with the session the SDK handed over. */
    private fun openSdk() {
        host.launch()
        // The host opens the SDK once the SDK has handed its session to the app's delegate.
        waitFor { host.current is MainActivity && texts().contains("Log in") && (host.current!!.application as GDApplication).sdkSession != null }
        SdkHostExample.open(host.current!!)
    }

    private fun logInThroughTheSdk(password: String) {
        openSdk()
        waitFor { host.current is GDSdkActivity && texts().contains("Log in") }
        clickButton("Log in")
        waitFor { host.current is BasicLoginActivity && host.current!!.findViewById<View>(R.id.secondField)?.isShown == true }
        val page = host.current!!
        val fields = ArrayList<EditText>()
        fun walk(view: View) {
            if (view is EditText && view.isShown) fields.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(page.window.decorView)
        fields[0].setText(app.customer.userName)
        fields[1].setText(password)
        settle()
        clickButton(page.getString(R.string.gd_sdk_login_button))
    }

    private fun clickButton(text: String) {
        fun find(view: View): View? {
            if (view is android.widget.Button && view.isShown && view.text.toString() == text) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val view = windows().asReversed().firstNotNullOfOrNull { find(it) } ?: throw AssertionError("no \"$text\" in ${pages()}")
        view.performClick()
        settle()
    }

    @Test
    fun theSdkStartedByTheAppReachesItsHomeWithTheAccount() {
        logInThroughTheSdk(app.customer.password)

        waitFor { host.current is GDSdkActivity && texts().contains("Home") }
        assertTrue(entry.starts.last().get("partnerid").asString == SdkEntryEndpoints.PARTNER_ID)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        logInThroughTheSdk("not-the-password")

        waitFor { texts().contains(host.current!!.getString(R.string.gd_sdk_login_failed_title)) }
        assertTrue(host.current is BasicLoginActivity)
        assertFalse(texts().contains("Home"))
    }

    @Test
    fun theMfaChoiceOfEmailReachesTheCodePageAsEmail() {
        app.customer.twoFactor = true
        logInThroughTheSdk(app.customer.password)

        waitFor { host.current!!.findViewById<View>(R.id.radio_button_email)?.isShown == true }
        host.current!!.findViewById<View>(R.id.radio_button_email).performClick()
        clickButton(host.current!!.getString(R.string.gd_sdk_login_mfa_select_continue))
        waitFor { texts().contains(host.current!!.getString(R.string.gd_sdk_fc_login_2fa_mfa, "***mo@example.com")) }
    }

    @Test
    fun aResetPasswordLinkOpensItsPageAndOnlyAPageOfItsSiteEndsTheFlowWithTheSession() {
        host.launch()
        waitFor { host.current is MainActivity && (host.current!!.application as GDApplication).sdkSession != null }
        val link = backend.baseUrl() + "account/auth/reset-password?token=r1"
        (host.current!!.application as GDApplication).sdkSession!!.startSession(host.current!!, android.net.Uri.parse(link), null)
        fun find(view: View): android.webkit.WebView? = view as? android.webkit.WebView
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        waitFor { windows().firstNotNullOfOrNull(::find)?.let { shadowOf(it).lastLoadedUrl } == link }
        val web = windows().firstNotNullOfOrNull(::find)!!
        val bridge = shadowOf(web).getJavascriptInterface("app")
        val exit = bridge.javaClass.getMethod("exitWebview", String::class.java).also { it.isAccessible = true }
        val end = """{"destination":"dashboard","accessToken":"reset-access","refreshToken":"reset-refresh"}"""
        fun session() = (host.current as com.renmenia.commonui.presentation.GDBaseActivity).accessToken
        // A link followed to another site: that site's page ends nothing, no tokens of its own are kept.
        web.loadUrl("https://example.com/help")
        exit.invoke(bridge, end)
        assertFalse(session() == "reset-access")
        // The flow's next page on its own site ends it with the session.
        web.loadUrl(backend.baseUrl() + "account/auth/reset-password/done")
        exit.invoke(bridge, end)
        assertTrue(session() == "reset-access")
    }

    @Test
    fun aSwitchedOffSdkStopsAtItsCheck() {
        entry.partner().enabled = false
        openSdk()

        val title = host.current!!.getString(R.string.sdk_disabled_title)
        waitFor { texts().contains(title) }
        assertFalse(texts().contains("Log in"))
    }

    companion object {
        private val endpoints = AllEndpoints()
        private val app = endpoints.app
        private val entry = endpoints.sdkEntry
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.startTls(endpoints)
            // The SDK's branding address, as the app's process start sets it from the SDK's server.
            com.renmenia.commonapi.data.remote.BrandingApi.Companion.brandingUrl = backend.baseUrl() + BrandingEndpoints.PATH.removePrefix("/")
            DeviceTrust.trust(backend.certificate())
            System.setProperty(GDApplication.GATEWAY_URL, backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
            DeviceTrust.forget()
        }
    }
}

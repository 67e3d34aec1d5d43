package com.aldania.core

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.AppEndpoints
import backend.BackendServer
import backend.BrandingEndpoints
import backend.CommonApiEndpoints
import backend.FeatureControlEndpoints
import backend.SdkAccountEndpoints
import backend.SdkDashboardEndpoints
import backend.SdkEntryEndpoints
import backend.SdkLoginEndpoints
import com.renmenia.basiclogin.presentation.BasicLoginActivity
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The feature SDK as the app starts it (GDApplication) and as a host opens it ([SdkHostExample]):
 * its check with the server, its pre-login page, its log-in against the backend stand-in, its home.
 * The stand-in serves HTTPS (the SDK's client allows TLS connections only), its certificate trusted
 * by the phone ([DeviceTrust]).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = SdkEntryTest.GenuinePhoneApplication::class)
class SdkEntryTest {

    /** The app on a genuine, unrooted phone from its very start (the SDK checks the device then). */
    class GenuinePhoneApplication : GDApplication() {
        override fun onCreate() {
            GenuineDevice.present()
            super.onCreate()
        }
    }

    private val host = AndroidHost()

    @After
    fun tearDown() {
        host.finish()
        entry.partner().enabled = true
    }

    private fun texts() = host.visibleTexts()

    /** The app's own start, then the host opens the SDK with the session the SDK handed over. */
    private fun openSdk() {
        host.launch()
        assertTrue(host.runUntil { host.current is MainActivity && texts().contains("Log in") })
        SdkHostExample.open(host.current!!)
    }

    private fun logInThroughTheSdk(password: String) {
        openSdk()
        assertTrue(texts().toString(), host.runUntil(20_000) { host.current is GDSdkActivity && texts().contains("Open an account") })
        clickText("Log in")
        assertTrue(host.runUntil(20_000) { host.current is BasicLoginActivity && host.current!!.findViewById<View>(com.aldania.go2bank.R.id.secondField)?.isShown == true })
        val page = host.current!!
        val fields = ArrayList<EditText>()
        fun walk(view: View) {
            if (view is EditText && view.isShown) fields.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(page.window.decorView)
        fields[0].setText(app.customer.userName)
        fields[1].setText(password)
        host.settle()
        clickText(page.getString(com.aldania.go2bank.R.string.gd_sdk_login_button))
    }

    private fun clickText(text: String) {
        fun find(view: View): View? {
            if (view is TextView && view.isShown && view.text.toString() == text) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val view = find(host.current!!.window.decorView) ?: throw AssertionError("no \"$text\" in ${texts()}")
        view.performClick()
        host.settle()
    }

    @Test
    fun theSdkStartedByTheAppReachesItsHomeWithTheAccount() {
        logInThroughTheSdk(app.customer.password)

        assertTrue(texts().toString(), host.runUntil(20_000) { host.current is GDSdkActivity && texts().contains("Home") })
        assertTrue(entry.starts.last().get("partnerid").asString == SdkEntryEndpoints.PARTNER_ID)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        logInThroughTheSdk("not-the-password")

        assertTrue(host.runUntil { texts().any { it.contains("40101") || it.contains("password", ignoreCase = true) } })
        assertTrue(host.current is BasicLoginActivity)
        assertFalse(texts().contains("Home"))
    }

    @Test
    fun aSwitchedOffSdkStopsAtItsCheck() {
        entry.partner().enabled = false
        openSdk()

        val title = host.current!!.getString(com.aldania.go2bank.R.string.sdk_disabled_title)
        assertTrue(texts().toString(), host.runUntil(20_000) { texts().contains(title) })
        assertFalse(texts().contains("Open an account"))
    }

    companion object {
        private val app = AppEndpoints()
        private val entry = SdkEntryEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.startTls(
                app, SdkLoginEndpoints(), SdkAccountEndpoints(), CommonApiEndpoints(), BrandingEndpoints(),
                FeatureControlEndpoints(app), SdkDashboardEndpoints(app), entry
            )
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

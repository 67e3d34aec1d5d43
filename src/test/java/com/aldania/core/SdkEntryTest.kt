package com.aldania.core

import android.os.Looper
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
import com.renmenia.greendotmobilesdk.di.SdkKoinContext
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
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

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
            closeSdk()
            super.onCreate()
            // ARouter keeps the application it was started with; each test runs in a new one.
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", this)
        }
    }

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
        closeSdk()
        entry.partner().enabled = true
    }

    /** The windows a person sees: the current activity's and the dialogs over it, not the pages it covers. */
    private fun windows(): List<View> {
        val top = host.current ?: return emptyList()
        return host.windows().filter {
            val type = (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type
            type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION || it === top.window.decorView
        }
    }

    private fun texts(): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return texts
    }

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
        waitFor { host.current is BasicLoginActivity && host.current!!.findViewById<View>(com.aldania.go2bank.R.id.secondField)?.isShown == true }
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
        clickButton(page.getString(com.aldania.go2bank.R.string.gd_sdk_login_button))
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

        waitFor { texts().contains(host.current!!.getString(com.aldania.go2bank.R.string.gd_sdk_login_failed_title)) }
        assertTrue(host.current is BasicLoginActivity)
        assertFalse(texts().contains("Home"))
    }

    @Test
    fun aSwitchedOffSdkStopsAtItsCheck() {
        entry.partner().enabled = false
        openSdk()

        val title = host.current!!.getString(com.aldania.go2bank.R.string.sdk_disabled_title)
        waitFor { texts().contains(title) }
        assertFalse(texts().contains("Log in"))
    }

    companion object {
        /**
         * The SDK keeps its container, and the singletons its modules hold (its HTTPS client, its
         * encrypted preferences), for the process; each test is a new process's start and end.
         */
        private fun closeSdk() {
            SdkKoinContext.koin?.close()
            SdkKoinContext.koin = null
        }

        private val app = AppEndpoints()
        private val entry = SdkEntryEndpoints()
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.startTls(
                app, SdkLoginEndpoints(), SdkAccountEndpoints(app), CommonApiEndpoints(app), BrandingEndpoints(),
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

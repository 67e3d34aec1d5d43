package com.aldania.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.AppEndpoints
import backend.BackendServer
import com.renmenia.basiclogin.presentation.BasicLoginActivity
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A person with the phone and the feature SDK's pages, for the tests of the SDK's features: the app
 * started as the phone starts it, the SDK opened by the host ([SdkHostExample]) and logged in with the
 * stand-in's customer, then taps on what the pages show. Frames run only as the phone's clock moves
 * ([frame]): the pages' endless progress animations would otherwise keep the main looper busy. The app runs
 * on [GenuinePhoneApplication].
 */
class SdkPhone(private val app: AppEndpoints) {

    val host = AndroidHost()

    init {
        ShadowChoreographer.setPaused(true)
    }

    fun finish() {
        host.finish()
        GenuinePhoneApplication.closeSdk()
    }

    /** One frame of the phone's time. */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** The windows a person sees: the current activity's and the dialogs over it. */
    fun windows(): List<View> = host.windows()

    fun texts(): List<String> = host.visibleTexts()

    fun waitFor(done: () -> Boolean) {
        if (!host.runUntil(20_000) { frame(); done() }) throw AssertionError(pages())
    }

    fun settle() = host.runUntil(300) { frame(); false }

    /** What the failing step saw: the current page, its fragments and texts. */
    fun pages(): String {
        val top = host.current as? androidx.fragment.app.FragmentActivity ?: return "${host.current}"
        fun list(fm: androidx.fragment.app.FragmentManager): String =
            fm.fragments.joinToString { "${it.javaClass.simpleName}[${list(it.childFragmentManager)}]" }
        return "${top.javaClass.simpleName}: ${list(top.supportFragmentManager)} ${texts()}"
    }

    /** Taps the shown view that reads [text]: a button first, else the nearest clickable view holding the text. */
    fun tap(text: String) {
        val found = ArrayList<View>()
        fun find(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.toString() == text) found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        windows().asReversed().forEach { find(it) }
        var view = found.firstOrNull { it.isClickable } ?: found.firstOrNull() ?: throw AssertionError("no \"$text\" in ${pages()}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    /** Types into the shown text fields, in their order on the page. */
    fun type(vararg values: String) {
        val fields = ArrayList<EditText>()
        fun walk(view: View) {
            if (view is EditText && view.isShown) fields.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        values.forEachIndexed { i, value -> fields[i].setText(value) }
        settle()
    }

    /** The app's start, the host opening the SDK, its log-in with the stand-in's customer, its home. */
    fun logIn() {
        host.launch()
        waitFor { host.current is MainActivity && texts().contains("Log in") && (host.current!!.application as GDApplication).sdkSession != null }
        SdkHostExample.open(host.current!!)
        waitFor { host.current is GDSdkActivity && texts().contains("Log in") }
        tap("Log in")
        waitFor { host.current is BasicLoginActivity && host.current!!.findViewById<View>(com.aldania.go2bank.R.id.secondField)?.isShown == true }
        type(app.customer.userName, app.customer.password)
        tap(host.current!!.getString(com.aldania.go2bank.R.string.gd_sdk_login_button))
        waitFor { host.current is GDSdkActivity && texts().contains("Home") }
    }

    companion object {
        /** The stand-in over HTTPS (the SDK's client allows TLS only), trusted by the phone, named by the app's setting. */
        fun serve(vararg endpoints: BackendServer.Endpoints): BackendServer =
            BackendServer.startTls(*endpoints).also {
                DeviceTrust.trust(it.certificate())
                System.setProperty(GDApplication.GATEWAY_URL, it.baseUrl())
            }

        fun stop(backend: BackendServer) {
            backend.stop()
            System.clearProperty(GDApplication.GATEWAY_URL)
            DeviceTrust.forget()
        }
    }
}

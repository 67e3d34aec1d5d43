package com.renmenia.billpay

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.aldania.core.AndroidHost
import com.aldania.core.GDApplication
import com.aldania.core.MainActivity
import com.aldania.core.SdkHostExample
import com.renmenia.basiclogin.presentation.BasicLoginActivity
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A person on the phone with the feature SDK, as the app starts it and the host opens it: logs in
 * through its pages, reads what the windows show and taps what it shows. Frames run as the phone's
 * clock moves (the pages' endless progress animations would keep an idle looper busy for ever).
 */
class SdkPhone {
    val host = AndroidHost()

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    fun waitFor(done: () -> Boolean) {
        if (!host.runUntil(20_000) { frame(); done() }) throw AssertionError(pages())
    }

    fun settle() = host.runUntil(300) { frame(); false }

    /** The windows a person sees: the current activity's and the dialogs over it. */
    fun windows(): List<View> = host.windows()

    fun views(): List<View> {
        val all = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            all.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return all
    }

    fun texts(): List<String> = views().filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { it.text.toString() }

    fun shows(text: String) = texts().any { it.contains(text) }

    fun pages(): String {
        val top = host.current as? FragmentActivity ?: return "${host.current}"
        fun list(fm: androidx.fragment.app.FragmentManager): String =
            fm.fragments.joinToString { "${it.javaClass.simpleName}[${list(it.childFragmentManager)}]" }
        return "${top.javaClass.simpleName}: ${list(top.supportFragmentManager)} ${texts()}"
    }

    /** Taps the last shown view whose text is [text] (the one on top), or whose nearest clickable parent holds it. */
    fun tap(text: String) {
        val view = views().lastOrNull { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in ${pages()}")
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        (if (target.isClickable) target else view).performClick()
        settle()
    }

    /** Taps the shown view of that id (a bottom navigation item, an icon). */
    fun tapView(id: Int) {
        val view = views().lastOrNull { it.id == id } ?: throw AssertionError("no view $id in ${pages()}")
        view.performClick()
        settle()
    }

    /** Types into the shown field whose hint (or its field's label) is [hint]. */
    fun type(hint: String, value: String) {
        val field = views().filterIsInstance<EditText>().lastOrNull { field ->
            field.hint?.toString() == hint || generateSequence(field.parent) { it.parent }
                .filterIsInstance<com.google.android.material.textfield.TextInputLayout>().any { it.hint?.toString() == hint }
        } ?: throw AssertionError("no field \"$hint\" in ${pages()}")
        field.requestFocus()
        field.setText(value)
        settle()
    }

    /** The app's start, the host opening the SDK, and its log-in with the stand-in's customer; ends on the SDK's home. */
    fun logIn(userName: String, password: String) {
        host.launch()
        waitFor { host.current is MainActivity && texts().contains("Log in") && (host.current!!.application as GDApplication).sdkSession != null }
        SdkHostExample.open(host.current!!)
        waitFor { host.current is GDSdkActivity && texts().contains("Log in") }
        tap("Log in")
        waitFor { host.current is BasicLoginActivity && host.current!!.findViewById<View>(com.aldania.go2bank.R.id.secondField)?.isShown == true }
        val fields = views().filterIsInstance<EditText>()
        fields[0].setText(userName)
        fields[1].setText(password)
        settle()
        tap(host.current!!.getString(com.aldania.go2bank.R.string.gd_sdk_login_button))
        waitFor { host.current is GDSdkActivity && texts().contains("Home") }
    }
}

package com.aldania.core

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.AllEndpoints
import backend.BackendServer
import backend.BrandingEndpoints
import com.renmenia.basiclogin.presentation.BasicLoginActivity
import com.renmenia.greendotmobilesdk.di.SdkKoinContext
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A person on the feature SDK, as [SdkEntryTest] drives it: the app started on a genuine phone
 * (run the test class with `@Config(application = GenuinePhoneApplication::class)` and
 * `@LooperMode(PAUSED)`), the SDK opened by the host ([SdkHostExample]), its log-in with the
 * stand-in's customer, its home; then taps on what the pages show. The backend stand-in serves
 * HTTPS with the one endpoint list ([AllEndpoints]), for the test class.
 */
class SdkHome {
    val all = AllEndpoints()
    val app = all.app
    private var backend: BackendServer? = null
    var host = AndroidHost()
        private set

    /** Starts the stand-in (from the test class's @BeforeClass: the app reads its address at its start). */
    fun startBackend(): SdkHome {
        val server = BackendServer.startTls(all)
        backend = server
        // The SDK's branding address, as the app's process start sets it from the SDK's server.
        com.renmenia.commonapi.data.remote.BrandingApi.Companion.brandingUrl = server.baseUrl() + BrandingEndpoints.PATH.removePrefix("/")
        DeviceTrust.trust(server.certificate())
        System.setProperty(GDApplication.GATEWAY_URL, server.baseUrl())
        return this
    }

    fun stopBackend() {
        backend?.stop()
        System.clearProperty(GDApplication.GATEWAY_URL)
        DeviceTrust.forget()
    }

    /** Logs in through the SDK and waits for its home. */
    fun logIn(): SdkHome {
        // Frames run only as the phone's clock moves: the pages' progress animations never end.
        ShadowChoreographer.setPaused(true)
        host = AndroidHost()
        host.launch()
        waitFor { host.current is MainActivity && texts().contains("Log in") && (host.current!!.application as GDApplication).sdkSession != null }
        SdkHostExample.open(host.current!!)
        waitFor { host.current is GDSdkActivity && texts().contains("Log in") }
        clickButton("Log in")
        waitFor { host.current is BasicLoginActivity && host.current!!.findViewById<View>(com.aldania.go2bank.R.id.secondField)?.isShown == true }
        val fields = views(host.current!!.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        fields[0].setText(app.customer.userName)
        fields[1].setText(app.customer.password)
        settle()
        clickButton(host.current!!.getString(com.aldania.go2bank.R.string.gd_sdk_login_button))
        waitFor { host.current is GDSdkActivity && texts().contains("Home") }
        return this
    }

    /** Ends the test's run of the app (the SDK's container with it, as a process end would). */
    fun finish() {
        host.finish()
        // Compose's main dispatcher keeps, across tests, that it has a run waiting on the looper or the next frame:
        // let those runs happen before the test's end empties the looper and the frames (else later pages never draw).
        settle()
        SdkKoinContext.koin?.close()
        SdkKoinContext.koin = null
    }

    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    fun waitFor(done: () -> Boolean) {
        if (!host.runUntil(20_000) { frame(); done() }) throw AssertionError(pages())
    }

    fun settle() = host.runUntil(300) { frame(); false }

    /** The windows a person sees: the current activity's and the dialogs over it. */
    fun windows(): List<View> {
        val top = host.current ?: return emptyList()
        return host.windows().filter {
            val type = (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type
            type != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION || it === top.window.decorView
        }
    }

    fun views(root: View): List<View> {
        val all = ArrayList<View>()
        fun walk(view: View) {
            all.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return all
    }

    /** The texts shown. */
    fun texts(): List<String> = windows().flatMap { views(it) }
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    fun string(id: Int, vararg args: Any): String = host.current!!.getString(id, *args)

    /** What the failing step saw: the current page, its fragments and texts. */
    fun pages(): String {
        val top = host.current as? androidx.fragment.app.FragmentActivity ?: return "${host.current}"
        fun list(fm: androidx.fragment.app.FragmentManager): String =
            fm.fragments.joinToString { "${it.javaClass.simpleName}[${list(it.childFragmentManager)}]" }
        return "${top.javaClass.simpleName}: ${list(top.supportFragmentManager)} ${texts()}"
    }

    fun clickButton(text: String) = click { it is android.widget.Button && it.text.toString() == text }

    /** Taps the shown view with this content description (an icon). */
    fun clickDescription(text: String) = click { it.contentDescription?.toString() == text }

    /** Taps the shown text, or the nearest clickable view holding it (a tile, a row). */
    fun clickText(text: String) = click { it is TextView && it.text.toString() == text }

    private fun click(match: (View) -> Boolean) {
        val view = windows().asReversed().firstNotNullOfOrNull { w -> views(w).lastOrNull { it.isShown && match(it) } }
            ?: throw AssertionError("not shown in ${pages()}")
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        pace()
        target.performClick()
        settle()
    }

    /** Taps the link [text] inside a shown text (its clickable span, as a finger on it does). */
    fun clickLink(text: String) {
        val view = windows().flatMap { views(it) }.lastOrNull { it is TextView && it.isShown && it.text is Spanned && it.text.contains(text) } as? TextView
            ?: throw AssertionError("no link \"$text\" in ${pages()}")
        val spanned = view.text as Spanned
        val start = spanned.indexOf(text)
        pace()
        spanned.getSpans(start, start + text.length, ClickableSpan::class.java).first().onClick(view)
        settle()
    }

    private var lastTap = 0L

    /** A person's pace: pages drop a second tap within half a second of the last (setPreventFastClickListener). */
    private fun pace() {
        val wait = lastTap + 600 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        lastTap = System.currentTimeMillis()
    }

    /** The Compose nodes shown (pages written in Compose), unmerged: each text and each clickable on its own. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun composeNodes(): List<androidx.compose.ui.semantics.SemanticsNode> = windows().flatMap { views(it) }
        .filter { it is androidx.compose.ui.platform.ViewRootForTest && it.isShown }
        .map { it as androidx.compose.ui.platform.ViewRootForTest }
        // Compose lays out what it recomposed when the window draws, which the tests' windows never do.
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    /** The texts shown on Compose pages. */
    fun composeTexts(): List<String> = composeNodes().mapNotNull { node ->
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString("") { it.text }
    }.filter { it.isNotBlank() }

    /** Taps the Compose text, or the nearest clickable node holding it (a row, a button). */
    fun clickComposeText(text: String) {
        var node: androidx.compose.ui.semantics.SemanticsNode? = composeNodes().lastOrNull { n ->
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString("") { it.text } == text
        } ?: throw AssertionError("not shown in ${pages()} ${composeTexts()}")
        while (node != null && !node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)) node = node.parent
        val click = node?.config?.get(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.action
            ?: throw AssertionError("$text can't be tapped")
        click()
        settle()
    }

    fun typeInto(field: EditText, text: String) {
        field.setText(text)
        settle()
    }

    /** The shown views of type [T], top window first. */
    inline fun <reified T : View> shown(): List<T> =
        windows().asReversed().flatMap { views(it) }.filter { it is T && it.isShown }.map { it as T }

    /** Opens the home's menu tab and taps its entry [entry] (its text made with [args]), scrolling the menu down to it as a person would. */
    fun openMenu(entry: Int, vararg args: Any) {
        host.current!!.findViewById<View>(com.renmenia.greendotmobilesdk.ViewIds.navMenu)!!.performClick()
        settle()
        val text = string(entry, *args)
        fun menuPage(): View? {
            fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
                fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            return (host.current as? androidx.fragment.app.FragmentActivity)?.let { all(it.supportFragmentManager) }
                ?.firstOrNull { it is com.renmenia.greendotmobilesdk.features.menu.presentation.MenuFragment }?.view
        }
        // Rows below the screen are laid out only once the menu is scrolled down to them: the outermost part of
        // the menu that can still scroll moves a little at a time, so no row is passed unseen. The rows come with
        // the menu's own load, so the wait goes on until the entry is there.
        waitFor {
            val page = menuPage() ?: return@waitFor false
            texts().contains(text) || views(page).firstOrNull {
                it.isShown && (it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView ||
                    it is androidx.recyclerview.widget.RecyclerView) && it.canScrollVertically(1)
            }?.scrollBy(0, 120).let { false }
        }
        clickText(text)
    }
}

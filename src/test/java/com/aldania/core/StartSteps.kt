package com.aldania.core

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.aldania.baseuilib.basecomponent.VerificationCodeInputBox
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.go2bank.R
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** What a person does on the pages of the start, done through the app's own views. */
object StartSteps {
    /**
     * From the pre-login page: opens the log-in page, types the user and password, presses log in,
     * and lets the app go on until it shows home or an answer on the log-in page.
     */
    fun logIn(host: AndroidHost, user: String, password: String, code: String?) {
        check(host.runUntil { takesTouch(view<Button>(host, R.id.login_button)) }) { "no pre-login page" }
        view<Button>(host, R.id.login_button)!!.performClick()
        check(host.runUntil { view<TextInputField>(host, R.id.pwd) != null }) { "no log-in page" }
        view<TextInputField>(host, R.id.user_id)!!.originEditText.setText(user)
        view<TextInputField>(host, R.id.pwd)!!.originEditText.setText(password)
        host.runUntil(2_000) { takesTouch(view<Button>(host, R.id.login)) }
        view<Button>(host, R.id.login)!!.performClick()
        host.runUntil(15_000) {
            host.windows().size > 1 || view<View>(host, R.id.bottom_navigation) != null || view<View>(host, R.id.mfa_type_phone) != null ||
                view<View>(host, R.id.phone_input) != null || view<View>(host, R.id.status_title) != null
        }
        if (code != null && view<View>(host, R.id.mfa_type_phone) != null) enterCode(host) { code }
        waitForHome(host)
    }

    /**
     * The 2FA step of the log-in: asks for the code by text message, types the code [code] gives
     * once it is sent, and submits it.
     */
    fun enterCode(host: AndroidHost, code: () -> String?) {
        view<Button>(host, R.id.mfa_type_phone)?.performClick()
        check(host.runUntil { view<VerificationCodeInputBox>(host, R.id.verify_code_edit_text) != null }) { "no code page" }
        check(host.runUntil { code() != null }) { "no code sent: " + host.visibleTexts() }
        waitForCodeSent(host)
        view<VerificationCodeInputBox>(host, R.id.verify_code_edit_text)!!.code = code()
        host.runUntil(2_000) { view<Button>(host, R.id.verify_btn)?.isEnabled == true }
        view<Button>(host, R.id.verify_btn)!!.performClick()
        host.runUntil(15_000) { host.windows().size > 1 || view<View>(host, R.id.bottom_navigation) != null }
        waitForHome(host)
    }

    /**
     * Runs until the code page shown has the send's answer (the code's identifier it verifies against); before it, the
     * page would verify against the answer an earlier page kept.
     */
    fun waitForCodeSent(host: AndroidHost) {
        fun find(manager: androidx.fragment.app.FragmentManager): com.aldania.core.features.auth.Verify2FACodeFragment? =
            manager.fragments.firstNotNullOfOrNull { it as? com.aldania.core.features.auth.Verify2FACodeFragment ?: find(it.childFragmentManager) }
        check(host.runUntil {
            (host.current as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.let(::find)?.getViewModel()?.sendCodeResponse != null
        }) { "the code page has no send answer" }
    }

    /**
     * The phone update page the log-in opens when the phone on file no longer matches: types
     * [phone], submits it, and goes through the code step the new number gets ([code] gives the
     * code sent to it).
     */
    fun updatePhone(host: AndroidHost, phone: String, code: () -> String?) {
        check(host.runUntil { view<TextInputField>(host, R.id.phone_input) != null }) { "no phone update page" }
        view<TextInputField>(host, R.id.phone_input)!!.originEditText.setText(phone)
        view<Button>(host, R.id.submit_button)!!.performClick()
        enterCode(host, code)
    }

    /**
     * The feature SDK opened by the host's part ([SdkHostExample], once the SDK has handed its
     * session to the app): its pre-login page's log-in, then the user and password typed into its
     * log-in page, which is submitted; goes on until the SDK leaves the log-in page or shows an answer.
     */
    fun sdkLogIn(host: AndroidHost, user: String, password: String) {
        check(host.runUntil(20_000) { (host.current?.application as? GDApplication)?.sdkSession != null }) { "the SDK handed over no session" }
        SdkHostExample.open(host.current!!)
        val activity = host.current!!
        check(host.runUntil(20_000) { find(host) { it is Button && it.text == activity.getString(R.string.sdkentry_pre_login_log_in) && takesTouch(it) } != null }) { "no SDK pre-login page: " + host.visibleTexts() }
        check(tap(host, activity.getString(R.string.sdkentry_pre_login_log_in))) { "the SDK pre-login page's log-in took no touch" }
        check(host.runUntil(20_000) { view<View>(host, R.id.secondField) != null }) { "no SDK log-in page: " + host.visibleTexts() }
        val fields = ArrayList<EditText>()
        walk(host.current!!.window.decorView) { if (it is EditText && it.isShown) fields.add(it) }
        fields[0].setText(user)
        fields[1].setText(password)
        host.settle(300)
        val page = host.current
        host.runUntil(2_000) { find(host) { it is Button && it.text == activity.getString(R.string.gd_sdk_login_button) && takesTouch(it) } != null }
        tap(host, activity.getString(R.string.gd_sdk_login_button))
        host.runUntil(20_000) { host.current !== page || find(host) { it is TextView && it.text == activity.getString(R.string.gd_sdk_login_failed_title) } != null }
        settle(host)
    }

    /**
     * The steps a person takes (-Dstart.steps), separated by ';': `tap:<text>` taps the visible view
     * with that text or content description, `type:<label>=<text>` types into the field whose hint
     * or label has that label, `slide:<text>` drags a finger across the visible view with that text from its left end
     * to its right end (a slide-to-confirm button), `scroll:<text>` scrolls the page's list until the view with that
     * text shows, `enter` presses the keyboard's action key, `allow` grants the permission asked for last, `pick` answers the
     * picker's or the camera's request with a picture, `back` presses back. After each step the host runs until the page
     * settles and [shown] gets the step's number and name. A step that finds no such view ends
     * the run with an error naming it.
     */
    fun run(host: AndroidHost, steps: String, shown: (Int, String) -> Unit) {
        steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { index, step ->
            val toasts = ShadowToast.shownToastCount()
            val sent = host.sentOutside.size
            val done = when {
                step == "back" -> back(host)
                step == "enter" -> enter(host)
                step == "allow" -> allow(host)
                step == "pick" -> pick(host)
                step.startsWith("scroll:") -> scroll(host, step.removePrefix("scroll:"))
                step.startsWith("slide:") -> slide(host, step.removePrefix("slide:"))
                step.startsWith("tap:") -> tap(host, step.removePrefix("tap:"))
                step.startsWith("type:") && step.contains('=') ->
                    type(host, step.removePrefix("type:").substringBefore('='), step.substringAfter('='))
                else -> throw IllegalArgumentException("step ${index + 1} \"$step\": not tap:<text>, type:<label>=<text>, slide:<text>, scroll:<text>, enter, allow, pick or back")
            }
            if (!done) {
                host.visibleTexts().forEach { println("  | $it") }
                throw AssertionError("step ${index + 1} \"$step\": no such view on the page")
            }
            settle(host)
            shown(index + 1, step)
            // Beside the page's texts: a Toast shown since the step before, and the activities of other apps the step started.
            if (ShadowToast.shownToastCount() > toasts) println("  | toast: " + ShadowToast.getTextOfLatestToast())
            host.sentOutside.drop(sent).forEach { println("  | started: " + started(it)) }
        }
    }

    /** An activity of another app that a step started, as "<action> <type or address>"; a share sheet as the share it offers. */
    private fun started(intent: Intent): String {
        val shown = intent.takeIf { it.action == Intent.ACTION_CHOOSER }?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent
        return "${shown.action} ${shown.type ?: shown.dataString}"
    }

    /**
     * Taps the view with [text] (its text or content description) as a finger does, a down and an up through its window at
     * the middle of its part on the screen, one that takes taps first (a button before a title of the same text); where
     * [text] is a link in a text (a ClickableSpan's text), at that link's place; a switch at its track's middle, where a
     * finger touches a switch. A view with no part on the screen is not found.
     */
    private fun tap(host: AndroidHost, text: String): Boolean {
        val rect = Rect()
        val named = { view: View -> (view is TextView && view.text.toString().trim() == text) || view.contentDescription?.toString() == text }
        val view = find(host) { named(it) && it.isClickable && it.getGlobalVisibleRect(rect) }
            ?: find(host) { (named(it) || link(it, text) != null) && it.getGlobalVisibleRect(rect) } ?: return false
        view.getGlobalVisibleRect(rect)
        val at = link(view, text) ?: track(view) ?: PointF(rect.exactCenterX(), rect.exactCenterY())
        if (!rect.contains(at.x.toInt(), at.y.toInt())) return false
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        // The phone's clock moves on as after a finger's tap: a list gives its row's click once the row has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong()))
        return true
    }

    /**
     * Whether [view] takes a touch, as a person waits for it: shown, enabled, with a click to give, laid out where it is
     * drawn (no layout pending, a part on the screen), and the top view there that takes touches (not under a page's
     * progress, which takes them); a touch before that is lost.
     */
    private fun takesTouch(view: View?): Boolean {
        val rect = Rect()
        if (view == null || !view.isShown || !view.isEnabled || !view.hasOnClickListeners() || view.isLayoutRequested || !view.getGlobalVisibleRect(rect)) return false
        var hit = touched(view.rootView, rect.exactCenterX(), rect.exactCenterY())
        while (hit != null && hit !== view) hit = hit.parent as? View
        return hit === view
    }

    /** The view a touch at [x], [y] goes to, as the window hands it down: the top shown view there (highest z first) that takes touches. */
    private fun touched(view: View, x: Float, y: Float): View? {
        val rect = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x.toInt(), y.toInt())) return null
        if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.asReversed().forEach { child -> touched(child, x, y)?.let { return it } }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** The place in its window of a switch's track (its bounds are in the switch's coordinates): its middle. */
    private fun track(view: View): PointF? {
        val track = (view as? SwitchCompat)?.trackDrawable?.bounds?.takeIf { !it.isEmpty } ?: return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return PointF(at[0] + track.exactCenterX(), at[1] + track.exactCenterY())
    }

    /** The place in its window of the link (a ClickableSpan) in [view]'s text whose text is [text]: its middle. */
    private fun link(view: View, text: String): PointF? {
        val spans = (view as? TextView)?.text as? Spanned ?: return null
        val span = spans.getSpans(0, spans.length, ClickableSpan::class.java)
            .firstOrNull { spans.substring(spans.getSpanStart(it), spans.getSpanEnd(it)).trim() == text } ?: return null
        val layout = view.layout ?: return null
        val middle = (spans.getSpanStart(span) + spans.getSpanEnd(span)) / 2
        val line = layout.getLineForOffset(middle)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return PointF(at[0] + view.totalPaddingLeft - view.scrollX + layout.getPrimaryHorizontal(middle),
            at[1] + view.totalPaddingTop - view.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f)
    }

    /**
     * Types [text] into the field whose hint or label has [label]: the field itself, or the first field beside its label;
     * the field takes the focus, as when a person taps it.
     */
    private fun type(host: AndroidHost, label: String, text: String): Boolean {
        val found = find(host) {
            (it is EditText && it.hint?.contains(label) == true) || (it is TextInputLayout && it.hint?.contains(label) == true) ||
                (it is TextView && it !is EditText && it.text.contains(label))
        } ?: return false
        var scope: View? = found
        var field: EditText? = null
        while (field == null && scope != null) {
            walk(scope) { if (field == null && it is EditText && it.isShown) field = it }
            scope = scope.parent as? View
        }
        field?.apply { requestFocus() }?.setText(text) ?: return false
        return true
    }

    /** Drags a finger across the visible view with [text], from its left end to its right end, through its window. */
    fun slide(host: AndroidHost, text: String): Boolean {
        val view = find(host) { it is TextView && it.text.toString().trim() == text } ?: return false
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val start = SystemClock.uptimeMillis()
        val xs = (0..10).map { at[0] + view.width * it / 10f }
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, x, at[1] + view.height / 2f, 0))
        }
        return true
    }

    /**
     * Scrolls the list or scroll view shown on the page as a finger does, a third of its shown height a drag (the list lays out the rows
     * that come in), until the view with [text] (its text or content description) shows whole; false when the end comes first.
     */
    fun scroll(host: AndroidHost, text: String): Boolean {
        val rect = Rect()
        repeat(100) {
            val view = find(host) { (it is TextView && it.text.toString().trim() == text) || it.contentDescription?.toString() == text }
            if (view != null && view.getGlobalVisibleRect(rect) && rect.height() == view.height) return true
            val list = find(host) { it is ViewGroup && it.canScrollVertically(1) && it.getGlobalVisibleRect(rect) } ?: return false
            val start = SystemClock.uptimeMillis()
            // From two thirds of its shown height up to one third in 50 ms moves, then held still so that the list does not fling on.
            val moves = (0..10).map { 50L * it to rect.top + rect.height() * (20 - it) / 30f } + listOf(700L, 750L).map { it to rect.top + rect.height() / 3f }
            moves.forEachIndexed { i, (time, y) ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; moves.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                list.rootView.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, rect.exactCenterX(), y, 0))
            }
            host.settle(200)
        }
        return false
    }

    /** Presses the keyboard's action key (the field's IME action, as a keyboard does) in the field that has the focus. */
    fun enter(host: AndroidHost): Boolean {
        val field = host.windows().asReversed().firstNotNullOfOrNull { it.findFocus() as? EditText } ?: return false
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
        return true
    }

    /**
     * Grants the permission the page asked for last (the system's question still open), as a person does in the system's
     * dialog, and hands the answer to the page through its activity (onRequestPermissionsResult under the request's code),
     * as the system does.
     */
    fun allow(host: AndroidHost): Boolean {
        val request = host.sentOutside.lastOrNull { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS } ?: return false
        host.sentOutside.remove(request)
        val activity = host.current ?: return false
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(activity.application).grantPermissions(*names)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
        return true
    }

    /**
     * Answers the picker's or the camera's pending request (the last the app sent outside) with a picture, a small plain PNG
     * written here: the picker's as the system's picker does (the picture's content Uri), the camera's into the request's
     * EXTRA_OUTPUT Uri; then RESULT_OK to the activity that asked.
     */
    fun pick(host: AndroidHost): Boolean {
        val request = host.sentOutside.lastOrNull { it.action == Intent.ACTION_CHOOSER || it.action == MediaStore.ACTION_IMAGE_CAPTURE } ?: return false
        host.sentOutside.remove(request)
        val activity = host.current ?: return false
        val picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x1E, 0x88, 0xE5)) }
        var answer: Intent? = null
        if (request.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            @Suppress("DEPRECATION")
            activity.contentResolver.openOutputStream(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } else {
            val file = File(activity.cacheDir, "picture.png")
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            answer = Intent().setData(FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file))
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        return true
    }

    /**
     * The phone, for the chat's pictures: a camera app in Robolectric's package manager (the app's photo capture finds one to
     * ask; [pick] answers it), and the app's notifications allowed, as a person answers the system's question when the SDK
     * first opens: left open, it would make the SDK's activity refuse at once each permission asked later (one question at
     * a time), the chat's among them. A web browser too, which takes the http and https addresses the app opens (its
     * check for an app that shows them finds it; [run] prints each page asked for).
     */
    fun phone() {
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(camera)
        packages.addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** Presses back: the key goes to the top window (a dialog, else the page). */
    fun back(host: AndroidHost): Boolean {
        val top = host.windows().lastOrNull() ?: return false
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        return true
    }

    /** Runs the host until the page's texts have stayed the same for a second and a half (at most 20 s). */
    private fun settle(host: AndroidHost) {
        var texts = host.visibleTexts()
        var since = System.currentTimeMillis()
        host.runUntil(20_000) {
            val now = host.visibleTexts()
            if (now != texts) {
                texts = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since > 1_500
        }
    }

    /** The first shown view that matches, top window first. */
    private fun find(host: AndroidHost, match: (View) -> Boolean): View? {
        for (root in host.windows().asReversed()) {
            var found: View? = null
            walk(root) { if (found == null && it.isShown && match(it)) found = it }
            if (found != null) return found
        }
        return null
    }

    private fun walk(view: View, visit: (View) -> Unit) {
        visit(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), visit)
    }

    private fun waitForHome(host: AndroidHost) {
        // Home: until the dashboard's loading view has gone (its tiles and balance are there).
        if (view<View>(host, R.id.bottom_navigation) != null) {
            host.runUntil(15_000) { view<View>(host, R.id.loading_view)?.visibility == View.GONE }
        }
        host.settle(300)
    }

    private fun <T : View> view(host: AndroidHost, id: Int): T? =
        host.windows().firstNotNullOfOrNull { root -> root.findViewById<T>(id)?.takeIf { it.isShown } }
}

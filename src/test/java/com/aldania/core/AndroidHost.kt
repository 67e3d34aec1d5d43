package com.aldania.core

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Robolectric as the app's host: starts the launcher activity the way the system does (from the
 * package's launch intent), then keeps the main looper running and starts each activity the app
 * asks for, finishing the ones the app finishes, and each of its services it starts. The app's windows can be drawn and read.
 * With [frames], frames run only as the phone's clock moves, one frame (16 ms) a step: pages with
 * endless animations (the SDK's progress views) would otherwise keep the main looper busy for ever.
 */
class AndroidHost(private val frames: Boolean = false) {
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private val services = HashMap<String, ServiceController<Service>>()

    val current: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /** Starts the app from its launcher entry. */
    fun launch(): Activity {
        GenuineDevice.present()
        if (frames) ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        startProviders(context)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        start(intent)
        return controllers.first().get()
    }

    /**
     * The manifest's content providers, created at the process start as the system does (highest
     * initOrder first); Robolectric itself only makes a provider when it is first queried.
     */
    private fun startProviders(context: android.content.Context) {
        @Suppress("DEPRECATION")
        val providers = context.packageManager
            .getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers ?: return
        for (info in providers.sortedByDescending { it.initOrder }) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<android.content.ContentProvider>
            Robolectric.buildContentProvider(type).create(info)
        }
    }

    /**
     * Starts the activity [intent] names as Android does with its launch flags and the manifest's
     * launch mode: NEW_TASK with CLEAR_TASK finishes the task's activities first; CLEAR_TOP (and
     * singleTask/singleInstance) finishes those above an activity of that class, which then gets the
     * intent through onNewIntent if it is single-top (or singleTask/singleInstance), else is finished
     * and made anew; a single-top activity already on top gets it through onNewIntent.
     */
    private fun start(intent: Intent) {
        val component = intent.component!!
        val launchMode = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(component, 0).launchMode
        val live = controllers.filter { !it.get().isFinishing }
        if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            live.forEach { it.get().finish() }
        } else {
            val existing = live.lastOrNull { it.get().javaClass.name == component.className }
            val ownTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
            val singleTop = ownTask || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
            if (existing != null && (ownTask || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
                live.subList(live.indexOf(existing) + 1, live.size).forEach { it.get().finish() }
                if (singleTop) {
                    existing.newIntent(intent)
                    return
                }
                existing.get().finish()
            } else if (existing != null && existing === live.last() && singleTop) {
                existing.newIntent(intent)
                return
            }
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        controllers.add(controller)
        controller.setup()
    }

    /** The intents the app sent outside itself (a browser, a share sheet), oldest first. */
    val sentOutside = mutableListOf<Intent>()

    /** Starts the app's service [intent] names as Android does: made once (onCreate), then each start to its onStartCommand. */
    private fun startService(intent: Intent) {
        val name = intent.component?.takeIf { it.packageName == RuntimeEnvironment.getApplication().packageName }?.className ?: return
        @Suppress("UNCHECKED_CAST")
        services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }.withIntent(intent).startCommand(0, services.size)
    }

    /**
     * Runs the app (main looper, network answers, activity starts) until [done] or [timeoutMs] (wall-clock time, long
     * enough for a loaded machine).
     */
    fun runUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return true
            Thread.sleep(15)
        }
        step()
        return done()
    }

    /** Lets the app run for [ms] (for work whose end shows nothing in particular). */
    fun settle(ms: Long = 300) = runUntil(ms) { false }

    private fun step() {
        idle()
        for (controller in controllers.toList()) {
            val activity = controller.get()
            val next = shadowOf(activity).nextStartedActivity
            if (next != null && next.component != null &&
                next.component!!.packageName == activity.packageName
            ) {
                start(next)
            } else if (next != null) sentOutside.add(next)
            if (activity.isFinishing && !activity.isDestroyed) {
                controller.pause().stop().destroy()
            }
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.nextStartedService?.let { startService(it) }
        app.nextStoppedService?.let { services.remove(it.component?.className)?.destroy() }
        idle()
    }

    private fun idle() {
        if (frames) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) else shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The root views of the windows a person sees, bottom first: the current activity's, then the
     * dialogs over it (not the pages of the activities it covers); all windows while it runs no activity.
     */
    fun windows(): List<View> {
        val top = current?.window?.decorView ?: return allWindows()
        return allWindows().filter {
            (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION || it === top
        }
    }

    private fun allWindows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = ReflectionHelpers.callStaticMethod<Any>(global, "getInstance")
        val names = ReflectionHelpers.callInstanceMethod<Array<String>>(instance, "getViewRootNames")
        return names.mapNotNull {
            ReflectionHelpers.callInstanceMethod<View?>(
                instance, "getRootView", ReflectionHelpers.ClassParameter.from(String::class.java, it)
            )
        }.filter { it.isShown }
    }

    /** The texts a person sees, window by window, in screen order. */
    fun visibleTexts(): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        return texts
    }

    /** Clicks the view showing [text] (or the clickable view holding it). */
    fun tapText(text: String) {
        var found: View? = null
        fun walk(view: View) {
            if (found == null && view is TextView && view.text.toString() == text && view.isShown) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        var target = found ?: error("no \"$text\" shown: " + visibleTexts())
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    /** Draws the windows (dialogs centred over the activity) into a PNG. */
    fun screenshot(file: File): File {
        val views = windows()
        val base = views.firstOrNull() ?: error("no window to draw")
        val width = base.width.coerceAtLeast(1)
        val height = base.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        views.forEachIndexed { index, view ->
            canvas.save()
            if (index > 0) {
                canvas.drawColor(0x66000000)
                canvas.translate(((width - view.width) / 2f), ((height - view.height) / 2f))
            }
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun finish() {
        for (controller in controllers.reversed()) {
            val activity = controller.get()
            if (!activity.isDestroyed) runCatching { controller.pause().stop().destroy() }
        }
        services.values.forEach { runCatching { it.destroy() } }
    }
}

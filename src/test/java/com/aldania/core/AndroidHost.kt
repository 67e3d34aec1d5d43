package com.aldania.core

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream

/**
 * Robolectric as the app's host: starts the launcher activity the way the system does (from the
 * package's launch intent), then keeps the main looper running and starts each activity the app
 * asks for, finishing the ones the app finishes. The app's windows can be drawn and read.
 */
class AndroidHost {
    private val controllers = ArrayList<ActivityController<out Activity>>()

    val current: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /** Starts the app from its launcher entry. */
    fun launch(): Activity {
        GenuineDevice.present()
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
            Robolectric.setupContentProvider(type, info.authority)
        }
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        controllers.add(controller)
        controller.setup()
    }

    /** Runs the app (main looper, network answers, activity starts) until [done] or [timeoutMs]. */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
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
        shadowOf(Looper.getMainLooper()).idle()
        for (controller in controllers.toList()) {
            val activity = controller.get()
            val next = shadowOf(activity).nextStartedActivity
            if (next != null && next.component != null &&
                next.component!!.packageName == activity.packageName
            ) {
                start(next)
            }
            if (activity.isFinishing && !activity.isDestroyed) {
                controller.pause().stop().destroy()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The root views of the app's windows, bottom first (the activity, then its dialogs). */
    fun windows(): List<View> {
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
    }
}

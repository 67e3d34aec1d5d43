package com.renmenia.commonui.utils

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import java.util.WeakHashMap

/**
 * Focus listeners on a whole window: the listener hears (view, false) for the view that lost focus
 * and (view, true) for the one that gained it. One listener per window; setting another replaces
 * it, clearing removes it. A null window is ignored.
 */
object WindowUtils {
    private val listeners = WeakHashMap<Window, ViewTreeObserver.OnGlobalFocusChangeListener>()

    fun setFocusListener(window: Window?, listener: (View?, Boolean) -> Unit) {
        window ?: return
        clearFocusListener(window)
        val observer = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            if (oldFocus != null) listener(oldFocus, false)
            if (newFocus != null) listener(newFocus, true)
        }
        listeners[window] = observer
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(observer)
    }

    fun clearFocusListener(window: Window?) {
        window ?: return
        listeners.remove(window)?.let { window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
    }

    fun addGlobalFocusListener(window: Window?, listener: (View?, Boolean) -> Unit) = setFocusListener(window, listener)

    fun removeGlobalFocusListener(window: Window?) = clearFocusListener(window)

    fun setWindowFocusListener(window: Window?, listener: (View?, Boolean) -> Unit) = setFocusListener(window, listener)

    fun clearWindowFocusListener(window: Window?) = clearFocusListener(window)

    fun setFocusChangeListener(window: Window?, listener: (View?, Boolean) -> Unit) = setFocusListener(window, listener)

    fun clearFocusChangeListener(window: Window?) = clearFocusListener(window)
}

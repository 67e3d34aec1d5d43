/*
 * Shows and hides the soft keyboard through the system InputMethodManager. A null view, or a
 * missing service, makes each call do nothing.
 */
package com.aldania.baseuilib.basecomponent

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // This prefers the focused view and falls back to the window's decor view. Hiding needs
        // only a token of the activity's window.
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        // as? gives null instead of throwing, so the hide call is then skipped.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        view ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        // Focus comes first, since the keyboard is shown for the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

package util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Whether the soft keyboard is showing for a fragment or dialog, and changes of it.
 */
object KeyboardHelper {
    private fun viewOf(owner: Any?, inDialog: Boolean): View? = when {
        inDialog && owner is DialogFragment -> owner.dialog?.window?.decorView ?: owner.view
        owner is Fragment -> owner.view
        owner is View -> owner
        else -> null
    }

    /** Null when the owner has no view yet. */
    @JvmStatic
    fun isKeyboardVisible(owner: Any?, inDialog: Boolean): Boolean? {
        val view = viewOf(owner, inDialog) ?: return null
        val insets = ViewCompat.getRootWindowInsets(view) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    /** Calls back on each keyboard change; with once, only on the first. */
    @JvmStatic
    fun observeKeyboard(owner: Any?, inDialog: Boolean, once: Boolean, callback: (Boolean) -> Unit) {
        val view = viewOf(owner, inDialog) ?: return
        var last: Boolean? = null
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (visible != last) {
                last = visible
                if (once) ViewCompat.setOnApplyWindowInsetsListener(v, null)
                callback(visible)
            }
            insets
        }
    }

    @JvmStatic
    fun observeKeyboardVisibility(owner: Any?, inDialog: Boolean, once: Boolean, callback: (Boolean) -> Unit) =
        observeKeyboard(owner, inDialog, once, callback)
}

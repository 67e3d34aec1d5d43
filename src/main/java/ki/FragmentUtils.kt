package ki

import androidx.fragment.app.Fragment

/** Page helpers: [reset] hides the keyboard and clears the page's focus before it is left. */
object FragmentUtils {
    fun reset(fragment: Fragment) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

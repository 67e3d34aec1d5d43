package listeners

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.aldania.baseuilib.extension.GDSearchView

/**
 * A search field's editor action: the search (or done) key puts the keyboard away and takes the
 * focus from the field, then the caller's listener handles the action.
 */
class SearchEditorActionListener(
    private val searchView: GDSearchView,
    private val listener: TextView.OnEditorActionListener
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            val field = searchView.searchInputField
            val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(field.windowToken, 0)
            field.clearFocus()
        }
        return listener.onEditorAction(v, actionId, event)
    }
}

package fg

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.baseuilib.extension.VerifyTextInputField
import input.KeyListenerAdapter

/**
 * The editor-action listeners of the app's input views, one case a view: [which] names the case and
 * [host] is the view. The keyboard's Done hides the keyboard and leaves the field.
 */
class EditorActionAdapter(private val which: Int, private val host: Any) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        return when (which) {
            1 -> {
                KeyListenerAdapter.leaveField((host as TextInputField).originEditText)
                true
            }
            2 -> {
                KeyListenerAdapter.leaveField((host as VerifyTextInputField).getOriginEditText())
                true
            }
            else -> false
        }
    }
}

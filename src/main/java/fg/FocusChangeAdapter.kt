package fg

import android.view.View
import com.aldania.baseuilib.extension.TextInputField

/**
 * The focus listeners of the app's input views, one case a view: [which] names the case and [host]
 * is the view that is told of the change.
 */
class FocusChangeAdapter(private val which: Int, private val host: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (which) {
            4 -> (host as TextInputField).notifyFocusChange(hasFocus)
        }
    }
}

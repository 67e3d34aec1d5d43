package fg

import android.text.Editable
import android.text.TextWatcher

/**
 * The watcher of a verify field's text. The field shows a value and its verify result; an edit
 * changes neither the result nor the field's other views, so the watcher passes the text on as
 * typed.
 */
class VerifyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

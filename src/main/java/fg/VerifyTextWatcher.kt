package fg

import android.text.Editable
import android.text.TextWatcher

/**
 * The watcher VerifyTextInputField attaches to its edit text. The field makes it without itself
 * (VerifyTextWatcher()), so it can reach nothing but the text; and the field holds nothing an edit
 * must change: its verify result is set by its owner (setVerifyResultText), its length limit is the
 * edit text's own filter, its keys and editor actions have their own listeners. So an edit passes
 * on as typed and the three methods do nothing.
 */
class VerifyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

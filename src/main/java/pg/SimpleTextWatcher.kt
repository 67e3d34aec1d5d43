package pg

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that hands each new text of its field to [onTextUpdated]. */
abstract class SimpleTextWatcher : TextWatcher {

    abstract fun onTextUpdated(text: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onTextUpdated(s?.toString() ?: "")
    }
}

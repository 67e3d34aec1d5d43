package pg

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that hears a field's whole text once it changed. */
abstract class TextChangeWatcher : TextWatcher {
    abstract fun onTextChanged(s: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = onTextChanged(s?.toString().orEmpty())
}

package widget

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that hears only the text once it has changed ([onTextUpdated]). */
interface SimpleTextWatcher : TextWatcher {
    fun onTextUpdated(s: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onTextUpdated(s?.toString().orEmpty())
}

package pg

import android.text.Editable
import android.text.TextWatcher

/** A field's text watcher that hears only the text after each change. */
interface TextChangedCallback : TextWatcher {
    fun onTextChanged(s: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = onTextChanged(s?.toString() ?: "")
}

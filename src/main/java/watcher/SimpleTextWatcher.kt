package watcher

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that hears the typed text once it changed ([onAmountChanged]). */
abstract class SimpleTextWatcher : TextWatcher {
    abstract fun onAmountChanged(amount: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onAmountChanged(s?.toString() ?: "")
}

package watcher

import android.text.Editable
import android.text.TextWatcher

/** A field's watcher that hears the amount's whole text once it changed ([onAmountChanged]). */
interface AmountTextWatcher : TextWatcher {
    fun onAmountChanged(amountText: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onAmountChanged(s?.toString().orEmpty())
}

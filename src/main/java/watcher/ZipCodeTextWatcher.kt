package watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a ZIP code field to digits as a ZIP code is written: five digits, and with [format] 1 the
 * four-digit extension after a dash ("12345-6789"); anything else typed is dropped.
 */
class ZipCodeTextWatcher(private val format: Int) : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }.take(if (format == 1) 9 else 5).toString()
        val typedDash = s.endsWith("-") && digits.length == 5 && format == 1
        val zip = if (digits.length > 5) digits.substring(0, 5) + "-" + digits.substring(5) else if (typedDash) "$digits-" else digits
        if (zip != s.toString()) {
            editing = true
            s.replace(0, s.length, zip)
            editing = false
        }
    }
}

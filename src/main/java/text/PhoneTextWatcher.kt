/*
 * Rewrites the field's whole text after each edit, built from its digits alone. The companion
 * format builds the shown form, and a flag stops the rewrite from running the watcher again.
 */
package text

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats a phone field as it is typed: up to ten digits shown as "(555) 555-0199"; other
 * characters are dropped.
 */
class PhoneTextWatcher : TextWatcher {
    /**
     * True while afterTextChanged replaces the text; replace calls back into this watcher, which
     * then returns at once.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }.take(10).toString()
        val formatted = format(digits)
        // Only changed text is replaced, so a text that is already formatted ends the loop.
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }

    companion object {
        /**
         * For example, "5555550199" gives "(555) 555-0199" and "5555" gives "(555) 5".
         */
        fun format(digits: String): String = when {
            digits.isEmpty() -> ""
            digits.length <= 3 -> "($digits"
            digits.length <= 6 -> "(${digits.substring(0, 3)}) ${digits.substring(3)}"
            else -> "(${digits.substring(0, 3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
        }
    }
}

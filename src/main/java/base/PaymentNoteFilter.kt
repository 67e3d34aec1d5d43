/*
 * Input filter that strips line breaks from typed or pasted text and trims it to the room left
 * under 100 characters.
 */
package base

import android.text.InputFilter
import android.text.Spanned

/** A payment's text field keeps to 100 characters without line breaks. */
class PaymentNoteFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        // Example: 98 characters kept and "abc" typed leaves room for 2, giving "ab".
        val kept = typed.filter { it != '\n' && it != '\r' }.take(100 - (dest.length - (dend - dstart)).coerceAtMost(100))
        return if (kept == typed) null else kept
    }
}

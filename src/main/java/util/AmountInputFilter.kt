package util

import android.text.InputFilter
import android.text.Spanned

/** An amount as it is typed: digits, grouping commas and one decimal point with at most two decimals. */
class AmountInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (Regex("[0-9,]*(\\.[0-9]{0,2})?").matches(result)) null else ""
    }
}

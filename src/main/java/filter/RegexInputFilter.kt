package filter

import android.text.InputFilter
import android.text.Spanned

/** Lets an edit in only when the text it makes matches [regex] as a whole. */
class RegexInputFilter(private val regex: Regex) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (regex.matches(result)) null else ""
    }
}

package zm

import android.text.InputFilter
import android.text.Spanned

/** Keeps to the characters a name may have ([kind] 0: letters, digits, spaces and . , ' & -). */
class CharacterFilter(private val kind: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        val kept = typed.filter { it.isLetterOrDigit() || it == ' ' || it in ".,'&-" }
        return if (kept == typed) null else kept
    }
}

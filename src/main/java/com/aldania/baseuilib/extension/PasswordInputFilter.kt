package com.aldania.baseuilib.extension

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets into a password field the printable ASCII characters other than the space (letters, digits,
 * symbols), at most [MAX_LENGTH] of them, the longest password the field accepts.
 */
class PasswordInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val allowed = source.subSequence(start, end).filter { it in '!'..'~' }
        val room = MAX_LENGTH - (dest.length - (dend - dstart))
        val kept = allowed.take(room.coerceAtLeast(0))
        return if (kept.length == end - start) null else kept
    }

    companion object {
        const val MAX_LENGTH = 16
    }
}

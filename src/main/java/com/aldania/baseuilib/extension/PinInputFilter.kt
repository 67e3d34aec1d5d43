package com.aldania.baseuilib.extension

import android.text.InputFilter
import android.text.Spanned

/** Lets digits only into a PIN field, at most [PIN_LENGTH] of them. */
class PinInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = source.subSequence(start, end).filter { it.isDigit() }
        val room = PIN_LENGTH - (dest.length - (dend - dstart))
        val kept = digits.take(room.coerceAtLeast(0))
        return if (kept.length == end - start) null else kept
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}

/*
 * Input filter that keeps only characters with codes 0 to 127 from the text being inserted,
 * carrying over any spans of the source.
 */
package com.renmenia.core.utils

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned

class AsciiOnlyInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // At most end - start characters survive, so this buffer never overflows; count tracks how
        // many were kept.
        val chars = CharArray(end - start)
        var count = 0

        for (i in start until end) {
            val char = source[i]
            // For "café" the characters c, a and f pass and é (code 233) is dropped, giving "caf".
            if (char.code in 0..127) {
                chars[count++] = char
            }
        }

        // An empty result rejects the whole insertion; a non-null result always replaces the
        // source, even when nothing was removed.
        if (count == 0) return ""

        val filtered = String(chars, 0, count)
        return if (source is Spanned) {
            SpannableString(filtered).also { spannable ->
                // Each source span is reapplied over the whole filtered text
                val spans = source.getSpans(start, end, Any::class.java)
                for (span in spans) {
                    spannable.setSpan(span, 0, count, source.getSpanFlags(span))
                }
            }
        } else {
            filtered
        }
    }
}

/*
 * Input filter that rejects an entire insertion when any character matches the ranges in the
 * pattern, and otherwise returns null so the text is accepted unchanged.
 */
package com.renmenia.core.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class EmojiInputFilter : InputFilter {
    var emoji: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // The matcher scans the whole source, not only start to end.
        val emojiMatcher = emoji.matcher(source)
        if (emojiMatcher.find()) {
            // Drops the full insertion, not just the matching characters.
            return ""
        }
        return null
    }
}

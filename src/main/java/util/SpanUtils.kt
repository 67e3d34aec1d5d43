package util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Text with a part of it coloured. */
object SpanUtils {
    /** [text] with each occurrence of [part] in [color]. */
    fun highlight(part: String, text: String, color: Int): CharSequence {
        val spannable = SpannableString(text)
        var start = if (part.isEmpty()) -1 else text.indexOf(part)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(part, start + part.length)
        }
        return spannable
    }
}

package util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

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

    /** [text] with each occurrence of [part] in [color] and, unless 0, in [textStyle] (1 bold, as Typeface's styles). */
    fun createSpan(part: String, text: String, color: Int, textStyle: Int = 0): CharSequence {
        val spannable = SpannableString(highlight(part, text, color))
        var start = if (part.isEmpty() || textStyle == 0) -1 else text.indexOf(part)
        while (start >= 0) {
            spannable.setSpan(StyleSpan(textStyle), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(part, start + part.length)
        }
        return spannable
    }
}

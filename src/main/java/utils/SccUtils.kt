package utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** The secured card hub's texts. */
object SccUtils {
    /**
     * [text] with its part [highlight] in [color] and [style] (a Typeface style: 1 bold); a
     * [highlight] not in [text] leaves it plain.
     */
    fun createSpannable(highlight: String, text: String, color: Int?, style: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        val start = if (highlight.isEmpty()) -1 else text.lastIndexOf(highlight)
        if (start >= 0) {
            val end = start + highlight.length
            color?.let { spannable.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            spannable.setSpan(StyleSpan(if (style == 1) Typeface.BOLD else Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}

/*
 * Marks the first occurrence of spanText in fullText with a click span and a style span over the
 * same range, in either a new builder or a given one. findSpanRange locates the range; if the text
 * is absent, the builder comes back without new spans.
 */
package com.renmenia.core.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

object SpanUtils {
    fun applyClickableSpan(
        spanText: String,
        fullText: String,
        color: Int?,
        builder: SpannableStringBuilder? = null,
        style: Int = Typeface.NORMAL,
        onClick: ((String) -> Unit)? = null
    ): SpannableStringBuilder {
        // Indices are computed from fullText, so a supplied builder must hold matching text at
        // those positions, or setSpan throws when the range passes its length.
        val spannableStringBuilder = builder ?: SpannableStringBuilder(fullText)
        val spanRange = findSpanRange(fullText, spanText)
        spanRange?.let {
            // Exclusive-exclusive flags keep text typed at either edge outside the span.
            spannableStringBuilder.setSpan(
                ClickableTextSpan(onClick, spanText, color),
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.setSpan(
                StyleSpan(style),
                it.startIndex,
                it.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableStringBuilder
    }

    private fun findSpanRange(fullText: String, spanText: String): SpanRange? {
        // Only the first match counts: in "Read Terms. Terms apply" the span "Terms" gives start
        // 5, end 10.
        val startIndex = fullText.indexOf(spanText)
        // An empty spanText has index 0; with empty fullText 0 < 0 fails and null is returned,
        // otherwise a zero-length range 0 to 0 results.
        return if (startIndex != -1 && startIndex < fullText.length) {
            val endIndex = startIndex + spanText.length
            SpanRange(startIndex, endIndex)
        } else {
            null
        }
    }

    /**
     * endIndex is exclusive, matching setSpan.
     */
    data class SpanRange(val startIndex: Int, val endIndex: Int)
}

package util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.view.View
import zm.SpannableBuilder

/**
 * Texts with a link in them: the first [linkText] found in [fullText] takes [color] and, with
 * [onClick], answers taps. [builderParam] is a text built before (its links stay).
 */
object SpannableLinkBuilder {
    fun build(
        linkText: String,
        fullText: String,
        color: Int?,
        builderParam: SpannableStringBuilder? = null,
        onClick: (() -> Unit)? = null
    ): SpannableStringBuilder {
        val builder = builderParam ?: SpannableStringBuilder(fullText)
        val range = SpannableBuilder.findLink(linkText, builder.toString()) ?: return builder
        if (onClick != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    color?.let { ds.color = it }
                }
            }, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (color != null) {
            builder.setSpan(ForegroundColorSpan(color), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** [build] of a new text whose link hands its own text to [onClickAction] when tapped. */
    fun build(linkText: String, fullText: String, color: Int?, onClickAction: (String) -> Unit): SpannableStringBuilder =
        build(linkText, fullText, color, null) { onClickAction(linkText) }

    /** [build] of a new text: [linkText] in [fullText] answers taps with [onLinkClick]. */
    fun buildLinkText(linkText: String, fullText: String, color: Int?, onLinkClick: () -> Unit): SpannableStringBuilder =
        build(linkText, fullText, color, null, onLinkClick)

    /** [build] of a new text: [linkText] in [fullText] answers taps with [onClick]. */
    fun addLink(linkText: String, fullText: String, color: Int?, onClick: () -> Unit) = build(linkText, fullText, color, null, onClick)

    /** As [build]; [style] 1 sets [linkText] in bold too. */
    fun build(linkText: String, fullText: String, color: Int?, builderParam: SpannableStringBuilder?, style: Int, onClick: (() -> Unit)?): SpannableStringBuilder {
        val builder = build(linkText, fullText, color, builderParam, onClick)
        val range = SpannableBuilder.findLink(linkText, builder.toString())
        if (style == 1 && range != null) builder.setSpan(StyleSpan(Typeface.BOLD), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}

/*
 * Helpers that find the first occurrence of a substring in a TextView's text and mark it
 * clickable, colored or styled. applySpanToView is the core: clickable text gets a ClickableSpan,
 * LinkMovementMethod and a listener on the whole view, while other text gets color and style
 * spans. applySpanToCustomText and applySpanWithDefaults wrap it, and applySpanList does the
 * clickable case for several SpanInfo entries at once.
 */
package com.renmenia.commonui.ext

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.renmenia.core.extentions.isScreenReaderEnabled

fun TextView.applySpanToCustomText(
    spanText: String,
    clickHandler: (() -> Unit)? = null,
    color: Int? = null,
    style: Any? = null,
    customText: String? = null,
    ignoreCase: Boolean = false
): SpannableString {
    // customText takes priority over the view's current text as the base string.
    val spannable = SpannableString(customText ?: text.toString())
    // The view's own text is only replaced when no custom text was given
    applySpanToView(spanText, spannable, clickHandler, color, style, ignoreCase, replaceText = customText == null)
    return spannable
}

fun findSpanRange(
    spanText: String,
    fullText: CharSequence,
    ignoreCase: Boolean
): Pair<Int, Int>? {
    // Only the first match is used; an empty spanText matches at 0 and gives the empty range (0,
    // 0).
    val startIdx = fullText.indexOf(spanText, 0, ignoreCase)
    return if (startIdx != -1) startIdx to (startIdx + spanText.length) else null
}

fun TextView.applySpanToView(
    spanText: String,
    spannableString: SpannableString,
    clickHandler: (() -> Unit)?,
    color: Int?,
    style: Any?,
    ignoreCase: Boolean,
    replaceText: Boolean
) {
    val spanRange = findSpanRange(spanText, spannableString, ignoreCase)
    if (spanRange != null) {
        val (startIdx, endIdx) = spanRange
        // With a handler the text is made clickable, and the underline is drawn only when style is
        // an UnderlineSpan; color and style spans are not set in this case.
        if (clickHandler != null) {
            spannableString.setClickableSpan(
                clickHandler, color, startIdx, endIdx,
                isUnderline = style is UnderlineSpan
            )
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
            linksClickable = true
            ViewCompat.enableAccessibleClickableSpanSupport(this)
            // With a screen reader on, a tap on the whole view runs the handler; otherwise a long
            // press does. Either way, any earlier listener of that kind is replaced.
            if (context.isScreenReaderEnabled()) {
                setOnClickListener { invokeOnClick(clickHandler) }
            } else {
                setOnLongClickListener { invokeOnLongClick(clickHandler) }
            }
        } else {
            // Without a handler, color and style can both apply to the same range.
            color?.let {
                spannableString.setSpan(ForegroundColorSpan(it), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            style?.let {
                spannableString.applyStyleSpan(it, startIdx, endIdx)
            }
        }
    }
    // When replaceText is false the caller must apply the returned or passed spannable itself.
    if (replaceText) {
        text = spannableString
    }
}


private fun invokeOnClick(clickHandler: (() -> Unit)) {
    clickHandler.invoke()
}

/**
 * Returning true consumes the long press.
 */
private fun invokeOnLongClick(clickHandler: (() -> Unit)): Boolean {
    clickHandler.invoke()
    return true
}

fun SpannableString.setClickableSpan(
    onSpanClick: () -> Unit,
    color: Int?,
    startIdx: Int,
    endIdx: Int,
    isUnderline: Boolean
) {
    setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onSpanClick.invoke()
            }
            override fun updateDrawState(ds: TextPaint) {
                // A null color leaves the paint color as it is.
                color?.let { ds.color = it }
                ds.isUnderlineText = isUnderline
            }
        },
        startIdx, endIdx,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun SpannableString.applyStyleSpan(
    style: Any,
    startIdx: Int,
    endIdx: Int
): SpannableString {
    // An Int is treated as a typeface style for StyleSpan, and a CharacterStyle is set as given.
    // BulletSpan is a paragraph style, so it needs its own branch with an inclusive start. Any
    // other type is ignored.
    when (style) {
        is Int -> setSpan(
            StyleSpan(style),
            startIdx,
            endIdx,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        is CharacterStyle -> setSpan(
            style,
            startIdx,
            endIdx,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        is BulletSpan -> setSpan(style, startIdx, endIdx, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * Each entry marks only its first match. Every match sets the view-wide listener again, so only
 * the last matched entry's handler runs on a view click or long press.
 */
fun TextView.applySpanList(spanList: List<SpanInfo>) {
    // Building on the current text keeps the spans it already has.
    val spannable = SpannableStringBuilder(text)
    spanList.forEach { span ->
        val spanRange = findSpanRange(span.substring, spannable, ignoreCase = false)
        if (spanRange != null) {
            val (startIdx, endIdx) = spanRange
            spannable.setSpan(
                FunctionClickableSpan(span.clickHandler, span.color),
                startIdx, endIdx,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            movementMethod = LinkMovementMethod.getInstance()
            linksClickable = true
            ViewCompat.enableAccessibleClickableSpanSupport(this)
            if (context.isScreenReaderEnabled()) {
                setOnClickListener { onSpanListItemClick(span) }
            } else {
                setOnLongClickListener { onSpanListItemLongClick(span) }
            }
        }
    }
    text = spannable
}

private fun onSpanListItemClick(span: SpanInfo) {
    span.clickHandler.invoke()
}

/**
 * Returns true so the long press is consumed.
 */
private fun onSpanListItemLongClick(span: SpanInfo) = true.also {
    span.clickHandler.invoke()
}

fun TextView.applySpanWithDefaults(
    spanText: String,
    spannable: SpannableString,
    clickHandler: (() -> Unit)?,
    color: Int?
) {
    // Case-sensitive, with no style, and the view's text is always replaced.
    applySpanToView(spanText, spannable, clickHandler, color, null, ignoreCase = false, replaceText = true)
}

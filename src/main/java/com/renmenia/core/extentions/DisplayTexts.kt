package com.renmenia.core.extentions

/**
 * A long number (a barcode's digits) as a person reads it out: groups of four, "1234567890" -> "1234 5678 90".
 */
fun String.formatForDisplay(): String = filterNot { it.isWhitespace() }.chunked(4).joinToString(" ")

/**
 * A gateway status word as a page shows it: its first letter capitalised ("scheduled" -> "Scheduled"), empty for none.
 */
fun String?.toStatusText(): String = this?.trim()?.replaceFirstChar { it.titlecase(java.util.Locale.US) } ?: ""

/**
 * [text] as it fits in [maxWidth] pixels of this view's font: whole when it fits, else cut in the middle with an
 * ellipsis, keeping a file name's start and its extension ("very_long_statem…2024.pdf").
 */
fun android.widget.TextView.fitTextToWidth(text: String, maxWidth: Int): CharSequence =
    android.text.TextUtils.ellipsize(text, paint, maxWidth.coerceAtLeast(0).toFloat(), android.text.TextUtils.TruncateAt.MIDDLE)

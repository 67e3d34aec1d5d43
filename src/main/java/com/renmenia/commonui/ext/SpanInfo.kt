/*
 * One clickable substring for applySpanList, with its handler and optional text color.
 */
package com.renmenia.commonui.ext

data class SpanInfo(
    val substring: String,
    val clickHandler: () -> Unit,
    val color: Int?
)

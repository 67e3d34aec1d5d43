package com.renmenia.core.extentions

/**
 * A long number (a barcode's digits) as a person reads it out: groups of four, "1234567890" -> "1234 5678 90".
 */
fun String.formatForDisplay(): String = filterNot { it.isWhitespace() }.chunked(4).joinToString(" ")

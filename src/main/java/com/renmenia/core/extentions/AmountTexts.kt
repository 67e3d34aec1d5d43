package com.renmenia.core.extentions

/** A number written without its trailing zeros ("15.00" -> "15", "2.50" -> "2.5"); other text as it is. */
fun String.stripTrailingZero(): String = toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: this

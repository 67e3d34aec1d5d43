package com.renmenia.core.extentions

import java.math.BigDecimal

/**
 * Parses the String into a BigDecimal after removing the '$' and ',' symbols.
 */
fun String.parseAmount(): BigDecimal {
    // Throws NumberFormatException if the text left is not a valid decimal.
    return replace("[$,]".toRegex(), "").toBigDecimal()
}

package com.renmenia.core.extentions

/**
 * Text typed into an amount field, cleaned as it is typed: digits only, plus one decimal point when
 * decimals are allowed, with at most [maxDecimals] digits after it. Leading zeros are dropped
 * ("007" becomes "7", ".5" becomes "0.5").
 */
fun formatAmount(input: String, allowDecimals: Boolean, maxDecimals: Int): String {
    val kept = input.filter { it.isDigit() || (allowDecimals && it == '.') }
    val point = kept.indexOf('.')
    var whole = if (point < 0) kept else kept.substring(0, point)
    whole = whole.trimStart('0')
    if (point < 0) return whole
    if (whole.isEmpty()) whole = "0"
    val decimals = kept.substring(point + 1).replace(".", "").take(maxOf(maxDecimals, 0))
    return "$whole.$decimals"
}

/**
 * Amount text as whole digits: everything but digits is removed, leading zeros dropped, the rest
 * cut to [maxLength] digits (0 means no limit) and grouped by thousands with commas when
 * [useGrouping] is set ("1234567" becomes "1,234,567").
 */
@JvmName("formatAmountDigits")
fun String.formatAmount(useGrouping: Boolean, maxLength: Int): String {
    var digits = filter { it.isDigit() }.trimStart('0')
    if (maxLength > 0) digits = digits.take(maxLength)
    if (!useGrouping) return digits
    return digits.reversed().chunked(3).joinToString(",").reversed()
}

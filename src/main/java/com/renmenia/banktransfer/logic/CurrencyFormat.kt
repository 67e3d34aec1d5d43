/*
 * Formats an amount in the currency of the locale's country, using CurrencyFormatter.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.core.extentions.CurrencyFormatter
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

fun BigDecimal.formatAmount(
    locale: Locale,
    currencySymbol: Boolean,
    fractionDigits: Int
): String {
    // Throws IllegalArgumentException when the locale has no supported country, for example a
    // language-only locale.
    val currency = Currency.getInstance(locale)

    return CurrencyFormatter.format(this, currency, currencySymbol, fractionDigits)
}

package com.renmenia.core.extentions

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun BigDecimal.formatCurrency(
    currency: Currency = Currency.getInstance(Locale.US),
    flexMaxDecimals: Boolean,
    prefixPlus: String? = "+",
    prefixMinus: String? = "-"
): String {
    // Pins the locale to US and always shows the currency symbol.
    return formatCurrency(
        locale = Locale.US,
        currency = currency,
        withoutFormatCurrencySymbol = false,
        flexMaxDecimals = flexMaxDecimals,
        prefixPlus,
        prefixMinus
    )
}

fun BigDecimal.formatCurrency(
    locale: Locale,
    currency: Currency,
    withoutFormatCurrencySymbol: Boolean,
    flexMaxDecimals: Boolean,
    prefixPlus: String?,
    prefixMinus: String?
): String {
    val format = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
    format.apply {
        this.currency = currency
        // The sign text comes before the symbol, as in "+$5" and "-$5". A null prefix leaves only
        // the symbol.
        positivePrefix = (prefixPlus ?: "") + currency.getSymbol(locale)
        negativePrefix = (prefixMinus ?: "") + currency.getSymbol(locale)
    }
    // Whole values only: 5.00 strips to scale 0, and 500 strips to 5E+2 with scale -2.
    val hasNoDecimalsAfterStripTrailingZeros = this.stripTrailingZeros().scale() <= 0

    // Lowering the maximum also lowers the minimum, so 5.00 prints "$5" and 5.25 with one digit
    // prints "$5.2" (half-even).
    if (hasNoDecimalsAfterStripTrailingZeros && flexMaxDecimals) {
        format.maximumFractionDigits = 0
    } else if (withoutFormatCurrencySymbol) {
        format.maximumFractionDigits = 1
    } else {
        format.maximumFractionDigits = 2
    }
    return format.format(this)
}

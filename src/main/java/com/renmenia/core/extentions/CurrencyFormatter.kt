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

/**
 * Amount formatting under the name callers use.
 */
object CurrencyFormatter {

    /**
     * The amount with the currency's symbol and sign ("-$5.25"), up to [fractionDigits] decimals;
     * [fixedSize] keeps two decimals ("$5.00"), otherwise trailing zeros go ("$5").
     * [isLeftAmountOffset]: the amount stands right of the symbol, as the US format places it; no sign.
     */
    fun formatCurrency(
        amount: BigDecimal,
        currency: Currency = Currency.getInstance(Locale.US),
        isLeftAmountOffset: Boolean = false,
        fractionDigits: Int = 2,
        fixedSize: Boolean = true,
    ): String {
        val format = NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
        format.currency = currency
        val symbol = currency.getSymbol(Locale.US)
        format.positivePrefix = symbol
        format.negativePrefix = "-$symbol"
        format.maximumFractionDigits = fractionDigits.coerceAtLeast(0)
        format.minimumFractionDigits = if (fixedSize) minOf(2, fractionDigits.coerceAtLeast(0)) else 0
        return format.format(amount)
    }

    /** The amount with [scale] decimals at most, with or without the currency symbol. */
    fun format(amount: BigDecimal, currency: Currency, showCurrencyLabel: Boolean, scale: Int): String {
        val text = formatCurrency(amount, currency, fractionDigits = scale)
        return if (showCurrencyLabel) text else text.replace(currency.getSymbol(Locale.US), "")
    }
}

/** An amount in [locale]'s currency, whole amounts without cents: 50 gives "$50", 12.5 "$12.50". */
fun formatAmount(locale: Locale, big: BigDecimal): String =
    big.formatCurrency(locale, Currency.getInstance(locale), false, true, "", "-")

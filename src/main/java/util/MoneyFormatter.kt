package util

import model.CardState
import java.math.BigDecimal

/** Amounts of the bill pay pages: shown in a pattern, typed text read back. */
object MoneyFormatter {
    fun formatAmount(amount: CardState, pattern: String): String = zm.MoneyFormatter.format(amount.value, pattern)

    fun formatAmount(amount: String?, pattern: String): String = zm.MoneyFormatter.format(CardState.parse(amount ?: ""), pattern)

    /** The amount with two decimals; none gives "". */
    fun format(amount: BigDecimal?, pattern: String): String = zm.MoneyFormatter.format(amount ?: BigDecimal.ZERO, pattern)

    fun format(amount: String?, pattern: String): String = formatAmount(amount, pattern)

    fun formatAmountValue(amount: BigDecimal?): String = amount?.let { zm.MoneyFormatter.format(it) } ?: ""

    /** The digits and the decimal point of typed text: "$1,234.5" gives "1234.5". */
    fun stripFormatting(text: String): String = text.filter { it.isDigit() || it == '.' }

    fun isZeroAmount(text: String): Boolean = CardState.parse(text).signum() == 0

    fun parseAmount(text: String): BigDecimal = CardState.parse(text)

    /** [value] in [pattern] ("###,##0.00": 1234.5 gives "1,234.50"). */
    fun formatDecimal(value: Double, pattern: String): String =
        java.text.DecimalFormat(pattern, java.text.DecimalFormatSymbols(java.util.Locale.US)).format(value)

    /** An amount with two decimals and no sign of currency: 1.5 gives "1.50". */
    fun formatMoney(value: Double): String = formatDecimal(value, "###,##0.00")
}

package util

import java.math.BigDecimal
import zm.MoneyFormatter

/** Amounts given as text, shown in a number pattern. */
object AmountFormatUtil {
    /** [amount] in [pattern]: "100" in "###,##0.00" gives "100.00". */
    fun format(amount: String, pattern: String): String = MoneyFormatter.format(BigDecimal(amount), pattern)

    /** [amount] in [pattern]; no amount reads as zero. */
    fun format(amount: BigDecimal?, pattern: String): String = formatAmount(amount, pattern)

    /** [amount] in [pattern]; no amount reads as zero. */
    fun formatAmount(amount: BigDecimal?, pattern: String): String = MoneyFormatter.format(amount ?: BigDecimal.ZERO, pattern)

    /** [amount] with two decimals and grouping; no amount reads as zero. */
    fun formatAmount(amount: BigDecimal?): String = formatAmount(amount, MoneyFormatter.AMOUNT_PATTERN)
}

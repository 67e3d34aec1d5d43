package formatting

import zm.MoneyFormatter
import java.math.BigDecimal

/** Amounts of the loan's pages in a number pattern; no amount gives an empty text. */
object AmountFormatUtil {
    /** [amount] in [pattern]: 25 in "###,##0.00" gives "25.00". */
    fun format(amount: BigDecimal?, pattern: String): String = amount?.let { MoneyFormatter.format(it, pattern) } ?: ""

    /** [amount] in dollars: 2500 gives "$2,500.00". */
    fun format(amount: BigDecimal?): String = "$" + format(amount ?: BigDecimal.ZERO, "###,##0.00")

    /** An amount's text in dollars ("2500.00" gives "$2,500.00"). */
    fun format(amount: String): String = format(parseAmount(amount))

    /** The digits of typed text: "$1,234.50" gives "123450". */
    fun digitsOnly(text: String): String = text.filter { it.isDigit() }

    /** Whether typed text is no amount or zero. */
    fun isZero(text: String): Boolean = parseAmount(text).signum() == 0
}

/** Typed or shown amount text read back: "$1,234.50" gives 1234.50; no number gives 0. */
fun parseAmount(text: String): BigDecimal =
    text.filter { it.isDigit() || it == '.' }.toBigDecimalOrNull() ?: BigDecimal.ZERO

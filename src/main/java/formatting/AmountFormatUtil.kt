package formatting

import zm.MoneyFormatter
import java.math.BigDecimal

/** Amounts of the loan's pages in a number pattern; no amount gives an empty text. */
object AmountFormatUtil {
    /** [amount] in [pattern]: 25 in "###,##0.00" gives "25.00". */
    fun format(amount: BigDecimal?, pattern: String): String = amount?.let { MoneyFormatter.format(it, pattern) } ?: ""
}

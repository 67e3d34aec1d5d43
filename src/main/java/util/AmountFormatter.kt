package util

import java.math.BigDecimal
import zm.MoneyFormatter

/** An amount as the app shows money ($1,234.56); none reads as $0.00. */
object AmountFormatter {
    fun format(amount: BigDecimal?): String = "$" + MoneyFormatter.format(amount ?: BigDecimal.ZERO)
}

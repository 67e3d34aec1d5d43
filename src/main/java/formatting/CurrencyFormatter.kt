package formatting

import java.math.BigDecimal

/** Amounts as the pages show them: "$1,234.50". */
object CurrencyFormatter {
    @JvmStatic
    fun format(amount: BigDecimal): String = AmountFormatUtil.format(amount)
}

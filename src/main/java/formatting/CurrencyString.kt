package formatting

import java.math.BigDecimal

/** The amount in dollars: 25 gives "$25.00". */
fun BigDecimal.toCurrencyString(): String = AmountFormatUtil.format(this)

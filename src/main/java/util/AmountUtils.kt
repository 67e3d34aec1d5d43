package util

import java.math.BigDecimal
import java.math.RoundingMode

/** Amounts as the gateway's requests carry them. */
object AmountUtils {
    /** [amount] in dollars and cents without grouping: 1234.5 gives "1234.50"; none gives null. */
    fun toRequestAmount(amount: BigDecimal?): String? = amount?.setScale(2, RoundingMode.HALF_UP)?.toPlainString()
}

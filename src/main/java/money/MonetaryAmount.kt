package money

import java.math.BigDecimal

/** Money amounts kept as whole cents. */
object MonetaryAmount {
    /** [cents] as dollars: 12345 gives 123.45. */
    fun fromCents(cents: Long): BigDecimal = BigDecimal.valueOf(cents, 2)
}

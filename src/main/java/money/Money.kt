package money

import java.math.BigDecimal

/** Amounts typed as digits that fill the cents first. */
object Money {
    /** [digits] as dollars and cents: "12345" gives 123.45; none gives 0. */
    fun parse(digits: String): BigDecimal = MonetaryAmount.fromCents(digits.toLongOrNull() ?: 0L)
}

package util

import java.math.BigDecimal

/** Typed amounts read back. */
object SpannableBuilder {
    /** "1,234.50" gives 1234.50; text without digits gives null. */
    fun parseAmount(text: String): BigDecimal? = MoneyFormatter.stripFormatting(text).toBigDecimalOrNull()
}

package model

import java.math.BigDecimal

/** An amount as the gateway gives it (text), read as a number. */
class CardState(val amount: String) {
    val value: BigDecimal get() = parse(amount)

    companion object {
        /** "1,234.50" gives 1234.50; text without digits gives 0. */
        @JvmStatic
        fun parse(text: String): BigDecimal = text.filter { it.isDigit() || it == '.' || it == '-' }.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}

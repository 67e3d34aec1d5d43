package money

import java.math.BigDecimal
import java.math.RoundingMode

/** A dollar amount ([value]); [parse] reads amounts typed as digits. */
class Money(val value: BigDecimal) : Number() {
    /** The whole dollars: 0.99 gives 0. */
    fun wholeDollars(): Long = value.setScale(0, RoundingMode.DOWN).toLong()

    override fun toDouble(): Double = value.toDouble()
    override fun toFloat(): Float = value.toFloat()
    override fun toLong(): Long = value.toLong()
    override fun toInt(): Int = value.toInt()
    override fun toShort(): Short = value.toInt().toShort()
    override fun toByte(): Byte = value.toInt().toByte()

    /** Amounts typed as digits that fill the cents first. */
    companion object {
        /** [digits] as dollars and cents: "12345" gives 123.45; none gives 0. */
        fun parse(digits: String): BigDecimal = MonetaryAmount.fromCents(digits.toLongOrNull() ?: 0L)
    }
}

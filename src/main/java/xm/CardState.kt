package xm

import java.math.BigDecimal

/**
 * A money amount in dollars: a BigDecimal read from the text, number or cents the pages hold, so it
 * formats and compares like one.
 */
class CardState(value: String) : BigDecimal(value) {
    constructor(value: Int) : this(value.toString())
    constructor(value: Long) : this(value.toString())
    constructor(value: Double) : this(BigDecimal.valueOf(value).toPlainString())
    constructor(value: BigDecimal) : this(value.toPlainString())

    /** The amount in whole cents: 12.36 gives 1236. */
    fun toLongAmount(): Long = movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toLong()

    override fun toByte(): Byte = toInt().toByte()
    override fun toShort(): Short = toInt().toShort()

    companion object {
        /** Whole cents as dollars: 1236 gives 12.36. */
        @JvmStatic
        fun fromCents(cents: Long): CardState = CardState(BigDecimal.valueOf(cents, 2))

        /** The amount in text such as "12.50"; text that is not a number gives zero. */
        @JvmStatic
        fun parse(text: String?): CardState = text?.trim()?.toBigDecimalOrNull()?.let { CardState(it) } ?: CardState(0)
    }
}

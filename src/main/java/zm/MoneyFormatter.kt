package zm

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Dollar amounts for display.
 */
object MoneyFormatter {

    const val AMOUNT_PATTERN = "###,##0.00"

    /** The amount in [pattern] (no dollar sign). */
    @JvmStatic
    fun toDisplayString(amount: BigDecimal, pattern: String): String = format(amount, pattern)

    /** The amount with the dollar sign: "$1,234.50". */
    @JvmStatic
    fun toStringDollar(amount: BigDecimal): String = "$" + format(amount)

    /** The amount with two decimals and grouping, for example 1234.5 gives "1,234.50". */
    @JvmStatic
    fun format(amount: BigDecimal, pattern: String = AMOUNT_PATTERN): String =
        DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
            .format(amount.setScale(2, RoundingMode.HALF_UP))

    /**
     * Signed dollar text: "+$5.00" when isCredit, "-$5.00" otherwise. The sign of amount itself is
     * not used, only its size.
     */
    @JvmStatic
    fun formatAmount(amount: BigDecimal, isCredit: Boolean): String =
        (if (isCredit) "+" else "-") + "$" + format(amount.abs())

    /** The amount in [pattern] (no dollar sign): 1234.5 in "###,##0.00" gives "1,234.50". */
    @JvmStatic
    fun formatAmount(amount: Double, pattern: String): String = format(BigDecimal.valueOf(amount), pattern)

    /** Whole dollars with grouping and the dollar sign: 1234 gives "$1,234". */
    @JvmStatic
    fun formatAmount(amount: Long): String =
        "$" + DecimalFormat("###,##0", DecimalFormatSymbols(Locale.US)).format(amount)

    /** The amount (a BigDecimal or a whole number) in [pattern] with the dollar sign: "$12.36". */
    @JvmStatic
    fun formatAmountDollars(amount: Number, pattern: String): String =
        "$" + DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).format(amount)

    /** Whole-dollar amounts as a person types them: "$1,234" and back. */
    object AmountFormatUtil {
        /** The whole dollars with grouping and the dollar sign: 25 gives "$25". */
        @JvmStatic
        fun formatAmount(amount: Int): String = MoneyFormatter.formatAmount(amount.toLong())

        /** The whole dollars with grouping and the dollar sign: 25 gives "$25". */
        @JvmStatic
        fun format(amount: Int): String = formatAmount(amount)

        /** The amount with the dollar sign, its cents only when it has some: 10 gives "$10", 10.5 "$10.50". */
        @JvmStatic
        fun format(amount: BigDecimal): String =
            if (amount.stripTrailingZeros().scale() <= 0) MoneyFormatter.formatAmount(amount.toLong()) else "$" + MoneyFormatter.format(amount)

        /** The same as [format] of a text, under the name the auto-pay pages call. */
        @JvmStatic
        fun formatAmount(amount: String, pattern: String): String = format(amount, pattern)
        /** [amount] in [pattern] (no dollar sign): 25 in "###,##0.00" gives "25.00". */
        @JvmStatic
        fun format(amount: Number, pattern: String): String = MoneyFormatter.format(BigDecimal(amount.toString()), pattern)

        /** An amount's text in [pattern]: "2.5" in "###,##0.00" gives "2.50"; not a number gives "0.00". */
        @JvmStatic
        fun format(amount: String, pattern: String): String =
            MoneyFormatter.format(amount.toBigDecimalOrNull() ?: BigDecimal.ZERO, pattern)

        /** The amount as a request carries it: two decimals, no grouping ("1234.50"). */
        @JvmStatic
        fun formatPlain(amount: BigDecimal): String = amount.setScale(2, RoundingMode.HALF_UP).toPlainString()

        /** Digits as whole dollars: "1234" gives "$1,234". */
        @JvmStatic
        fun formatAmount(digits: String): String = MoneyFormatter.formatAmount(parseAmount(digits))

        /** The whole dollars of a text ("$1,234" gives 1234); 0 without digits. */
        @JvmStatic
        fun parseAmount(text: String): Long = text.filter { it.isDigit() }.toLongOrNull() ?: 0L
    }
}

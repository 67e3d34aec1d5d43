/*
 * Turns loose amount values into numbers and formats them as dollar strings. Every formatting path
 * first feeds its input through toAmountNumber. It then uses a DecimalFormat whose prefixes are
 * forced to "$" and "-$", so these replace any prefix in a caller's pattern.
 */
package com.renmenia.core.extentions

import com.renmenia.core.data.Money
import com.renmenia.core.data.toMoney
import java.math.BigDecimal
import java.text.DecimalFormat

class AmountFormats {
    companion object AmountFormatter {

        fun percentOf(percent: Double?, amount: Money): Money {
            return if (percent != null) {
                // The Double factor goes through toString, so BigDecimal receives the short
                // decimal the Double prints rather than its full binary expansion.
                val percentage = BigDecimal(percent.times(0.01).toString())
                amount.amount.multiply(percentage).toMoney()
            } else {
                // A null percent gives a zero amount instead of failing.
                Money(0)
            }
        }


        /**
         * Formats amount to amount strip all dot after i.e ###,##0
         */
        fun formatWholeDollars(any: Any?): String {
            // DecimalFormat rounds HALF_EVEN by default, so 1234.56 gives "$1,235" and -5 gives
            // "-$5".
            val df = DecimalFormat("###,##0")
            df.negativePrefix = "-$"
            df.positivePrefix = "$"
            return df.format(toAmountNumber(any))
        }

        fun formatWithPattern(any: Any?, format: String): String {
            val df = DecimalFormat(format)
            df.negativePrefix = "-$"
            df.positivePrefix = "$"
            return df.format(toAmountNumber(any))
        }


        /**
         * Formats amount with cents and drops any ".00" part, i.e. $1.00 becomes $1
         */
        fun formatDollarsTrimmed(any: Any?): String =
            AmountFormatter.formatWithPattern(any, "###,##0.00").replace(".00", "")


        fun toAmountNumber(any: Any?): Number {
            return when (any) {
                null -> 0

                is String -> {
                    // A string that is empty, or empty once currency characters are stripped,
                    // counts as zero. Anything else that stays non-numeric makes toBigDecimal
                    // throw NumberFormatException.
                    if (any.isNotEmpty() && any.stripCurrencyChars().isNotEmpty()) {
                        any.stripCurrencyChars().toBigDecimal()
                    } else {
                        BigDecimal(0.0)
                    }
                }

                is Long -> any

                is Int -> any

                is Double -> any.toString().toBigDecimal()

                is Float -> {
                    if (any.toString()
                            .isNotEmpty() && any.toString().stripCurrencyChars().isNotEmpty()
                    ) {
                        any.toString().stripCurrencyChars().toBigDecimal()
                    } else {
                        BigDecimal(0.0)
                    }
                }

                is BigDecimal -> any
                is Money -> any.amount
                else -> throw Exception("UnSupport this type to amount.")
            }
        }
    }
}

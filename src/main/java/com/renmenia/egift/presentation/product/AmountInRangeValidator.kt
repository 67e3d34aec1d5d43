/*
 * Checks that a typed amount string lies within the inclusive bounds minLimit and maxLimit, so it
 * can serve as a validator predicate for the amount input.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.core.data.Money
import com.renmenia.core.extentions.cleanAmount
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class AmountInRangeValidator(
    private val minLimit: Money,
    private val maxLimit: Money,
) : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        // Empty input, or input whose cleaned form is empty, counts as zero, so with a minimum of
        // 10 an empty field fails; other text goes to the BigDecimal constructor, which throws if
        // it is not numeric.
        val parsedAmount = if (value.isNotEmpty() && cleanAmount(value).isNotEmpty()) {
            BigDecimal(cleanAmount(value))
        } else {
            BigDecimal(0.0)
        }

        val currencyCode = Currency.getInstance(Locale.US)
        val currentAmount = Money(parsedAmount, currencyCode)

        // Only the amounts are compared and the US-dollar currency plays no part; both ends are
        // inclusive, so with limits 10 and 500, "500" passes and "500.01" fails.
        val passesMinimum = currentAmount.amount >= minLimit.amount
        val passesMaximum = currentAmount.amount <= maxLimit.amount

        return passesMinimum && passesMaximum
    }
}

/*
 * Turns any load failure into a formatted zero US-dollar balance and posts it to the landing view
 * model's balance stream, ignoring the error itself.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.extentions.cleanAmount as normalizeAmount
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

// Posts a zero balance when the balance could not be loaded.
internal class FallbackBalanceHandler(
    private val viewModel: DirectDepositLandingViewModel,
) : (Throwable) -> Unit {
    @Suppress("MagicNumber")
    override fun invoke(error: Throwable) {
        // If normalizing the text "0" yields an empty string, the amount falls back to a numeric
        // zero; otherwise the normalized text is parsed.
        val amount = if ("0".normalizeAmount().isEmpty()) {
            BigDecimal(0.0)
        } else {
            BigDecimal("0".normalizeAmount())
        }
        viewModel._balanceAmount.postValue(
            CurrencyFormatter.format(
                amount,
                Currency.getInstance(Locale.US),
                true,
                5,
            )
        )
    }
}

/*
 * Turns an overdraft eligibility response into one formatted dollar amount on the view model,
 * taking the largest coverage among its tiers.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.extentions.cleanAmount as sanitizeAmount

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

// Posts the highest tier coverage amount, formatted in US dollars.
internal class MaxCoverageAmountFormatter(private val viewModel: DirectDepositLandingViewModel) : (OverdraftEligibilityResponse) -> Unit {
    override fun invoke(data: OverdraftEligibilityResponse) {
        // A tier with null coverage counts as zero, and a null or empty tier list gives "0". For
        // example, coverages "50" and "200.5" give "200.5". Non-numeric coverage text makes
        // BigDecimal throw.
        val maxCoverageAmount = data.overdraftTiers?.maxOfOrNull { BigDecimal(it.coverageAmount ?: "0") }?.toString() ?: "0"
        // The cleaned string is checked too, so if cleaning leaves nothing the value falls back to
        // zero rather than parsing an empty string.
        val balanceValue = if (maxCoverageAmount.isNotEmpty() && maxCoverageAmount.sanitizeAmount().isNotEmpty()) {
            BigDecimal(maxCoverageAmount.sanitizeAmount())
        } else {
            BigDecimal(0.0)
        }
        val usCurrency = Currency.getInstance(Locale.US)
        viewModel._balanceAmount.postValue(
            CurrencyFormatter.format(
                amount = balanceValue,
                currency = usCurrency,
                showCurrencyLabel = true,
                scale = 5
            )
        )
    }
}

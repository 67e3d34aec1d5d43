/*
 * Turns a loaded balance into the overdraft landing screen's content. On success it sets
 * hasGracePeriod, hasCushionLimit and reviewPending on the fragment. Each later step reads those
 * flags, so their order matters: the flags pick the fee text color, the icon, the description and
 * the footer. Progress is hidden only after all views are filled.
 */
package com.renmenia.overdraft.presentation.landing

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.formatCurrency
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal
import kotlin.math.roundToInt

internal class BalanceStateErrorHandler(private val fragment: OverdraftLandingFragment) :
    (UiState<Money>) -> Unit {
    override fun invoke(uiState: UiState<Money>) {
        with(fragment) {
            // Only a success handler is passed here. hasGracePeriod needs a strictly negative
            // balance, so a zero balance hides the content layout and fee text just as a positive
            // one does. hasCushionLimit is true exactly when tierInfo is null.
            handleUiState(
                uiState,
                handleSuccess = { result ->
                    val balance = result as Money
                    hasGracePeriod = balance.amount < 0.0F.toBigDecimal()
                    hasCushionLimit = tierInfo == null
                    binding.contentLayout.isVisible =
                        hasGracePeriod && !hasCushionLimit
                    binding.feeText.isVisible = hasGracePeriod && !hasCushionLimit
                    binding.amountText.text = if (tierInfo?.fee?.feeAmount.isNullOrEmpty()
                        || tierInfo?.fee?.feeAmount == "0.00"
                        || tierInfo?.fee?.feeAmount == "0"
                    ) {
                        // The "none" text is used when the fee amount is null, empty, "0.00" or
                        // "0". Any other string goes through toBigDecimal and currency formatting.
                        getString(StringRes.overdraft_fee_none)
                    } else getString(
                        StringRes.overdraft_fee_amount,
                        (tierInfo?.fee?.feeAmount)?.toBigDecimal()?.formatCurrency(flexMaxDecimals = true)
                    )
                    val coverageAmount =
                        BigDecimal(tierInfo?.coverageAmount ?: "0")
                    val potentialBalance = Money(
                        coverageAmount
                            .add(balance.amount)
                    )
                    val feeText = binding.feeText
                    // Balance is still within the overdraft coverage
                    feeText.text = if (balance.amount > (0.toBigDecimal())
                            .minus(coverageAmount)
                    ) {
                        // This branch is taken while the balance is above minus the coverage. For
                        // example, -30 against a coverage of 100 passes because -30 > -100, and
                        // the text shows 70, which is coverage plus balance. A missing coverage
                        // counts as 0, so then any negative balance goes to the else branch.
                        feeText.setCustomColor(fragment.themeModel.primaryTextColor)
                        reviewPending = true
                        getString(StringRes.overdraft_coverage_remaining, potentialBalance)
                    } else {
                        // At or below minus the coverage (for example -150 against 100),
                        // reviewPending is cleared. That later switches the icon to alert and the
                        // footer to overdrawn.
                        feeText.setCustomColor(fragment.themeModel.errorTextColor)
                        reviewPending = false
                        getString(StringRes.overdraft_overdrawn_error)
                    }
                    val targetElement =
                        if (hasCushionLimit || hasGracePeriod && !reviewPending) {
                            // The alert icon shows when tierInfo is null, or when the balance is
                            // negative and past coverage. With -30 against 100, reviewPending is
                            // true, so the icon stays active.
                            ResourceIds.ic_overdraft_alert
                        } else {
                            ResourceIds.ic_overdraft_active
                        }
                    binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(), targetElement
                                ?: ResourceIds.ic_overdraft_active
                        )
                    )

                    val testAmount =
                        tierInfo?.coverageAmount?.toDoubleOrNull()
                            ?.roundToInt()
                            ?.toString()
                            .orEmpty()
                    binding.descriptionText.text = getString(StringRes.overdraft_coverage_description, testAmount)
                        .takeIf { !hasCushionLimit } ?: getString(StringRes.overdraft_paused_description)
                    binding.footerText.text = if (hasCushionLimit) {
                        // The description above falls back to the paused text when tierInfo is
                        // null. The footer checks the paused case first, then
                        // overdrawn-past-coverage, then active.
                        viewModel.trackPageView("Overdraft_Paused")
                        getString(StringRes.overdraft_paused_status)
                    } else if (hasGracePeriod && !reviewPending) {
                        getString(StringRes.overdraft_overdrawn_status)
                    } else {
                        viewModel.trackPageView(
                            when {
                                // testAmount rounds the coverage to a whole number, so "100.6"
                                // becomes "101", and a missing or unparsable value becomes "".
                                // Here it fills a page-view name that reads "overdrawn" for any
                                // negative balance and "current tier" otherwise.
                                hasGracePeriod -> getString(
                                    StringRes.overdraft_tier_overdrawn,
                                    testAmount
                                )
                                else -> getString(
                                    StringRes.overdraft_current_tier,
                                    testAmount
                                )
                            }
                        )
                        getString(
                            StringRes.overdraft_active_status
                        )
                    }
                    hideProgress()
                })
        }
    }
}

/*
 * Turns an overdraft eligibility response into the next overdraft step plus a Bundle of arguments.
 * It first builds a shared bundle with the largest coverage amount and the largest delay period
 * across all tiers. It then picks the suspend dialog, the enrolled screen or the intro, in that
 * order. The enrolled and intro branches add tier-specific entries to that same bundle.
 */
package com.renmenia.overdraft.presentation.navigator

import androidx.core.os.bundleOf
import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse
import com.renmenia.overdraft.domain.model.OverdraftNavigationModel
import com.renmenia.overdraft.domain.model.OverdraftStep
import java.math.BigDecimal

class OverdraftDestinationMapper(private val viewModel: OverdraftNavigatorViewModel) :
    Function1<OverdraftEligibilityResponse, OverdraftNavigationModel> {

    override fun invoke(eligibility: OverdraftEligibilityResponse): OverdraftNavigationModel {
        // Takes the largest coverage across tiers, counting a tier with no coverage as 0; for
        // example, coverages 50 and 100 give "100". The result is null when tiers are null or
        // empty.
        val currentCushionLimit = eligibility.overdraftTiers?.maxOfOrNull {
            it.coverageAmount?.toBigDecimal() ?: BigDecimal(0)
        }?.toString()

        // Values are compared as numbers; "24" is used when tiers are null, empty or
        // lack a delay.
        val currentDelayPeriod = eligibility.overdraftTiers?.map {
            it.fee?.delayPeriod ?: "24" //fallback
        }?.maxByOrNull { it.toBigDecimalOrNull() ?: BigDecimal.ZERO } ?: "24"

        val arguments = bundleOf(
            "current_cushion_limit_key" to currentCushionLimit,
            "current_grace_period_in_hour_key" to currentDelayPeriod
        )

        // Suspension is checked first, so a suspended user who also has a current tier still gets
        // the suspend dialog.
        return when {
            eligibility.isSuspend == true -> OverdraftNavigationModel(
                OverdraftStep.OVERDRAFT_SUSPEND_DIALOG, arguments
            )
            // A null, empty or whitespace-only current tier falls through to the intro branch.
            eligibility.currentTier?.trim()?.isNotEmpty() == true -> {
                val tier = eligibility.currentTier
                // Same rule as the delay period: non-numeric fees rank as zero, and "15" is the
                // fallback. For example, fees "10" and "abc" give "10".
                val currentOverdraftMaxFee = eligibility.overdraftTiers?.map {
                    it.fee?.feeAmount ?: "15"
                }?.maxByOrNull { it.toBigDecimalOrNull() ?: BigDecimal.ZERO } ?: "15"

                // tier_info is the first tier whose flag equals the current tier, or null.
                // current_max_fee is a Pair such as (true, "15"), where the first value is true
                // only when shouldChargeFee is exactly "1".
                arguments.putAll(
                    bundleOf(
                        "tier_info" to eligibility.overdraftTiers?.find { it.flag == tier },
                        "current_tier_id" to tier,
                        "current_max_fee" to ((eligibility.shouldChargeFee == "1") to currentOverdraftMaxFee)
                    )
                )

                OverdraftNavigationModel(
                    OverdraftStep.OVERDRAFT_ENROLLED, arguments
                )
            }
            else -> {
                val tier = eligibility.eligibleTier?.trim()

                if (tier?.isNotEmpty() == true)
                    // Stores the untrimmed eligibleTier, but only when its trimmed form is
                    // non-blank; otherwise the intro gets just the two base keys.
                    arguments.putString("current_tier_id", eligibility.eligibleTier)

                OverdraftNavigationModel(
                    OverdraftStep.OVERDRAFT_INTRO, arguments
                )
            }
        }
    }
}

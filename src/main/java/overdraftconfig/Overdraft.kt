package overdraftconfig

import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.overdraft.data.OverdraftEligibilityResponse
import com.aldania.overdraft.model.OverdraftTier
import xm.CardState

/**
 * The overdraft programme as the gateway's eligibility answer last gave it: its tiers, whether
 * leaving it costs a fee, the tier the account is in and the one it may join.
 */
object Overdraft {
    /** The steps of joining: direct deposit first (no tier may be joined yet), then the enrolment. */
    enum class EnrollmentStep { SETUP_DIRECT_DEPOSIT, ENROLL_IN_OVERDRAFT }

    @Volatile var tiers: List<OverdraftTier>? = null
    @Volatile var shouldChargeFee: Boolean = false
    @Volatile var isSuspended: Boolean = false
    @Volatile var currentTierId: String? = null
    @Volatile var eligibleTierId: String? = null

    /** Takes the programme from an eligibility answer. */
    fun load(response: OverdraftEligibilityResponse) {
        tiers = response.overdraftTiers.orEmpty().map { info ->
            val id = info.flag
            OverdraftTier(
                tierId = id,
                tierName = when (id) {
                    "Od1" -> R.string.overdraft_tier1_name
                    "Od2" -> R.string.overdraft_tier2_name
                    "Od3" -> R.string.overdraft_tier3_name
                    else -> null
                },
                icon = R.drawable.ic_shield_money_checkmark,
                disabledIcon = R.drawable.ic_shield_money_stop,
                depositAmount = info.overdraftTier?.depositAmount,
                depositCount = info.overdraftTier?.depositCount,
                dayPeriod = info.overdraftTier?.dayPeriod,
                feeAmount = info.fee?.feeAmount?.let { "$$it" },
                delayPeriod = info.fee?.delayPeriod,
                coverageAmount = info.coverageAmount?.let { CardState.parse(it) }
            )
        }
        // "1" in the fee-waiver flag: leaving the programme is charged.
        shouldChargeFee = response.shouldChargeFee == "1"
        isSuspended = response.isSuspend == true
        currentTierId = response.currentTier?.trim()?.takeIf { it.isNotEmpty() }
        eligibleTierId = response.eligibleTier?.trim()?.takeIf { it.isNotEmpty() }
    }
}

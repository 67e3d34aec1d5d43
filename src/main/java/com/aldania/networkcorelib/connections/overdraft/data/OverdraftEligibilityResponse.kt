package com.aldania.networkcorelib.connections.overdraft.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import qc.b_2

/**
 * Every field defaults to null, so a missing value stays null; amounts and counts stay strings and
 * are not parsed here.
 */
class OverdraftEligibilityResponse : GatewayResponse() {
    @b_2("cushionlimit") val availableAmount: String? = null
    @b_2("currentfeature") val currentTier: String? = null
    @b_2("eligiblefeature") val eligibleTier: String? = null
    /**
     * Null here is distinct from false.
     */
    @b_2("issuspend") val isSuspend: Boolean? = null
    /**
     * Held as a String, not a Boolean, so compare its text.
     */
    @b_2("feewaiverflag") val shouldChargeFee: String? = null
    @b_2("overdraftfeatureconditions") val overdraftTiers: List<OdTierInfo>? = null

    data class OdTierInfo(
        @b_2("feature") val flag: String?,
        @b_2("overdraftcondition") val overdraftTier: OdTier?,
        @b_2("overdraftfee") val fee: Fee?,
        @b_2("cushionlimit") val coverageAmount: String?
    )

    data class OdTier(
        @b_2("totalddamount") val depositAmount: String?,
        @b_2("ddcount") val depositCount: String?,
        @b_2("perioddays") val dayPeriod: String?
    )

    data class Fee(
        @b_2("feeamount") val feeAmount: String?,
        @b_2("graceperiodinhour") val delayPeriod: String?
    )
}

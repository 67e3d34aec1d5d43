/*
 * Response model for overdraft eligibility that extends the common gateway response with fields
 * Gson fills by their SerializedName keys rather than by property names. Every top-level field is
 * nullable with a null default, so a key missing from the reply leaves null. Amounts, counts and
 * periods arrive as strings, and each tier entry nests a condition and a fee.
 */
package com.aldania.networkcorelib.connections.overdraft.data

import com.aldania.networkcorelib.gateway.GatewayResponse

import com.google.gson.annotations.SerializedName

class OverdraftEligibilityResponse : GatewayResponse() {
    @SerializedName("cushionlimit") val availableAmount: String? = null
    @SerializedName("currentfeature") val currentTier: String? = null
    @SerializedName("eligiblefeature") val eligibleTier: String? = null
    @SerializedName("issuspend") val isSuspend: Boolean? = null
    /**
     * This is a String, unlike the Boolean isSuspend, so callers must interpret its text
     * themselves.
     */
    @SerializedName("feewaiverflag") val shouldChargeFee: String? = null
    @SerializedName("overdraftfeatureconditions") val overdraftTiers: List<OdTierInfo>? = null

    /**
     * One entry per tier; coverageAmount uses the same cushion limit key as the top-level
     * availableAmount, but is parsed separately inside each entry.
     */
    data class OdTierInfo(
        @SerializedName("feature") val flag: String?,
        @SerializedName("overdraftcondition") val overdraftTier: OdTier?,
        @SerializedName("overdraftfee") val fee: Fee?,
        @SerializedName("cushionlimit") val coverageAmount: String?
    )

    data class OdTier(
        @SerializedName("totalddamount") val depositAmount: String?,
        @SerializedName("ddcount") val depositCount: String?,
        @SerializedName("perioddays") val dayPeriod: String?
    )

    data class Fee(
        @SerializedName("feeamount") val feeAmount: String?,
        @SerializedName("graceperiodinhour") val delayPeriod: String?
    )
}

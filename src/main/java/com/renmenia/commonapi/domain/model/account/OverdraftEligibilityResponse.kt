/*
 * Gson model of an overdraft eligibility answer: the eligible and current tiers, the cushion
 * amount as a string, a suspend flag, a fee-waiver value and the tier conditions.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys, so "eligiblefeature" fills eligibleTier and
 * "cushionlimit" fills availableAmount; keep each annotation when renaming.
 */
data class OverdraftEligibilityResponse(
    @SerializedName("eligiblefeature")
    val eligibleTier: String? = null,
    @SerializedName("cushionlimit")
    val availableAmount: String? = null,
    @SerializedName("currentfeature")
    val currentTier: String? = null,
    @SerializedName("issuspend")
    val isSuspend: Boolean? = null,
    @SerializedName("feewaiverflag")
    val shouldChargeFee: String? = null,
    @SerializedName("overdraftfeatureconditions")
    val overdraftTiers: List<OdTierInfo>? = null
)

/*
 * Describes one fee rule as Gson reads it from JSON: amounts and percentages stay Strings, while
 * the counts and the type key are Ints.
 */
package com.renmenia.commonapi.domain.model.transfer.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an absent Int key gives 0 and an absent String key gives null;
 * minFeeAmount and feePercentage are var, so callers can overwrite them after parsing.
 */
data class TransferFeeInfo(
    @SerializedName("feegroup") val feeGroup: String? = null,
    @SerializedName("feegroupcode") val feeGroupCode: String? = null,
    @SerializedName("feetypekey") val feeTypeKey: Int = 0,
    @SerializedName("feetype") val feeType: String? = null,
    @SerializedName("minfeeamount") var minFeeAmount: String? = null,
    @SerializedName("frequency") val frequency: String? = null,
    @SerializedName("feechargecount") val feeChargeCount: Int = 0,
    @SerializedName("feepercentage") var feePercentage: String? = null,
    @SerializedName("feewaivecount") val feeWaiveCount: Int = 0,
    @SerializedName("guestminfeeamount") val guestMinFeeAmount: String? = null,
    @SerializedName("guestfeepercentage") val guestFeePercentage: String? = null,
)

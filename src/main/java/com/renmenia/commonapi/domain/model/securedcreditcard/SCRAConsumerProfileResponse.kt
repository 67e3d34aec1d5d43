/*
 * Gson response holding profile extensions and two eligibility flags, all nullable and null by
 * default.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class SCRAConsumerProfileResponse(
    @SerializedName("consumerProfileExtensions") val consumerProfileExtensions: List<ConsumerProfileExtension>? = null,
    @SerializedName("mLAUploadEligible") val mLAUploadEligible: Boolean? = null,
    @SerializedName("sCRAUploadEligible") val sCRAUploadEligible: Boolean? = null
)

/** The name the repository and its callers use. */
typealias ConsumerProfile = SCRAConsumerProfileResponse

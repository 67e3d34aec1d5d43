/*
 * Gson model wrapping one nullable EligibilityStatus for an ACH eligibility check.
 */
package com.renmenia.commonapi.domain.model.ach

import com.google.gson.annotations.SerializedName

data class AchEligibilityResponse(
    @SerializedName("eligibilitystatus")
    var eligibilitystatus: EligibilityStatus? = null
)

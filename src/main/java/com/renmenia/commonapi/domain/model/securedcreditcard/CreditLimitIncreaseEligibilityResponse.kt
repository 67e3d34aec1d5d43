/*
 * Reports through one Gson-mapped flag whether a credit limit increase is allowed.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class CreditLimitIncreaseEligibilityResponse(
    @SerializedName("iseligibible") val iseligibible: Boolean? = false,
)

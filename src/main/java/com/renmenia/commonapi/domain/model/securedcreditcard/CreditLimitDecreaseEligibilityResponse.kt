/*
 * Carries a credit limit decrease eligibility result that Gson parses from lowercase JSON keys.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CreditLimitDecreaseEligibilityResponse(
    @SerializedName("iseligible")
    val iseligible: Boolean? = null,
    @SerializedName("maxalloweddecreaseamount")
    val maxalloweddecreaseamount: BigDecimal? = null
)

/*
 * Carries a transfer amount as a string under the JSON key amount.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class SCCTransferCreditLimitFundsRequest(
    @SerializedName("amount") val amount: String = ""
)

/*
 * Builds an income and expenses request body whose defaults are zero amounts and a monthly
 * frequency, with the frequency sent under a camelCase key.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SccCreditInfoRequest(
    @SerializedName("income") val income: BigDecimal = BigDecimal.ZERO,
    @SerializedName("expenses") val expenses: BigDecimal = BigDecimal.ZERO,
    @SerializedName("incomeFrequency") val incomeFrequency: String = "monthly"
)

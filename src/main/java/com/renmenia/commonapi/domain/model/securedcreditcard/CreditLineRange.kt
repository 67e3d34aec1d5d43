/*
 * Gson-mapped pair of credit line bounds; each BigDecimal stays null when its JSON key is missing.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CreditLineRange(
    @SerializedName("minCreditLine")
    val minCreditLine: BigDecimal?=null,
    @SerializedName("maxCreditLine")
    val maxCreditLine: BigDecimal?=null
)

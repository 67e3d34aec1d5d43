/*
 * Groups two nested Gson-mapped objects: a credit line with its current, minimum and maximum
 * limits plus income and expense figures with their frequencies, and a minimum-to-maximum funding
 * amount range.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The class has a no-arg constructor, so Gson leaves either property null when its key is missing.
 */
class CreditLineInfo {
    @SerializedName("creditline")
    var creditLine: CreditLine? = null

    @SerializedName("availablefundingamount")
    var availableFundingAmount: FundsAmount? = null
    data class CreditLine(
        @SerializedName("currentcreditline") val currentcreditline: BigDecimal? = null,
        @SerializedName("mincreditline") val mincreditline: BigDecimal? = null,
        @SerializedName("maxcreditline") val maxcreditline: BigDecimal? = null,
        @SerializedName("income") val income: BigDecimal? = null,
        @SerializedName("incomefrequency") val incomefrequency: String? = null,
        @SerializedName("expense") val expense: BigDecimal? = null,
        @SerializedName("expensefrequency") val expensefrequency: String? = null
    )

    data class FundsAmount(
        @SerializedName("min") val min: BigDecimal? = null,
        @SerializedName("max") val max: BigDecimal? = null
    )
}

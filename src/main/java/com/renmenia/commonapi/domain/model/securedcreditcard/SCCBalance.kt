/*
 * Holds an account's balance amounts and a funding status code, mapped by Gson.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property has a default, so a missing key leaves zero amounts and a status of 0.
 */
data class SCCBalance(
    @SerializedName("availablecredit") var availablecredit: BigDecimal? = BigDecimal(0.0),
    @SerializedName("postedbalance") var postedBalance: BigDecimal? = BigDecimal(0.0),
    @SerializedName("totalcredit") var totalCredit: BigDecimal? = BigDecimal(0.0),
    @SerializedName("achlimit") var achLimit: BigDecimal? = BigDecimal(0.0),
    @SerializedName("fundingstatus") var fundingStatus: Int = 0
)

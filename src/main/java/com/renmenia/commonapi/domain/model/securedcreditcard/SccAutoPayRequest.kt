/*
 * SccAutoPayRequest is the JSON body for setting up autopay, with Gson writing each field under
 * its lowercase key. All fields are private and only set through the constructor; omitted ones
 * become empty strings, an amount of zero, or "dda" for sourceoption.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SccAutoPayRequest(
    @SerializedName("ruleid") private val ruleid: String = "",
    @SerializedName("payday") private val payday: String = "",
    @SerializedName("paymentamount") private val paymentamount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("paymentamountoption") private val paymentamountoption: String = "",
    @SerializedName("recurringcreatedate") private val recurringcreatedate: String = "",
    @SerializedName("sourceaccountidentifier") private val sourceaccountidentifier: String = "",
    @SerializedName("sourceoption") private val sourceoption: String = "dda"
)

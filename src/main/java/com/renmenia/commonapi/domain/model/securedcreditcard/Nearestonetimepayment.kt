/*
 * Gson model of one scheduled payment. Its amount and dates stay raw strings, so callers must
 * parse them. Every field is a var with an empty or zero default, which gives the JVM class a
 * no-argument constructor.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class Nearestonetimepayment(
    @SerializedName("enddate") var enddate: String = "",
    @SerializedName("paymentamount") var paymentamount: String = "",
    @SerializedName("ruleid") var ruleid: Int = 0,
    @SerializedName("scheduleddatetime") var scheduleddatetime: String = "",
    @SerializedName("sourceaccountidentifier") var sourceaccountidentifier: String = "",
    @SerializedName("sourceoption") var sourceoption: String = "",
    @SerializedName("startdate") var startdate: String = ""
)

/** The name the bill section response uses. */
typealias NearestOneTimePayment = Nearestonetimepayment

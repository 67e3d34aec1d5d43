/*
 * Gson model of OFAC and KYC status strings, each defaulting to empty.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class Kycstatedata(
    @SerializedName("ofacstatus") val ofacstatus: String = "",
    @SerializedName("kycStatus") val kycStatus: String? = "",
    @SerializedName("kycPendingGate") val kycPendingGate: String? = "",
) {
    companion object {
        @JvmField
        val DEFAULT = Kycstatedata()
    }
}

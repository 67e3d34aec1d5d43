/*
 * Gson model of an OFAC status, a KYC status and a pending gate, each defaulting to an empty
 * string.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

data class Kycstatedata(
    @SerializedName("ofacstatus")
    val ofacStatus: String = "",
    @SerializedName("kycstatus")
    val kycStatus: String? = "",
    @SerializedName("kycpendinggate")
    val kycPendingGate: String? = ""
) {
    companion object {
        /**
         * Shared instance that holds only those empty defaults.
         */
        val DEFAULT = Kycstatedata()
    }
}

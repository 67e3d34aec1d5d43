/*
 * Gson-mapped user whose kycStateData, imported under the alias KycStateData, is the only field
 * without a default.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.account.Kycstatedata as KycStateData

data class User(
    @SerializedName("isprimaryaccountholder")
    val isPrimaryAccountHolder: Boolean = false,
    @SerializedName("kycstatedata")
    val kycStateData: KycStateData,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("useridentifier")
    val userIdentifier: String = ""
){
    override fun toString(): String =
        "User(isprimaryaccountholder=$isPrimaryAccountHolder, kycstatedata=$kycStateData, status=$status, useridentifier=$userIdentifier)"

    companion object {
        /**
         * One shared instance built when the companion initializes, with KycStateData.DEFAULT and
         * the other fields left at false or empty strings.
         */
        val defaultUser = User(kycStateData = KycStateData.DEFAULT)
    }

}

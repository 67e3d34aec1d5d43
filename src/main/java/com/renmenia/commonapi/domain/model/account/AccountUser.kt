/*
 * Holds one account user as deserialized by Gson from lowercase JSON keys: a required KYC state
 * plus a primary-holder flag, status and user identifier, with value equality over all four fields
 * and a shared DEFAULT instance.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.account.Kycstatedata as KycStatusData
import com.renmenia.banktransfer.model.HashUtil

class AccountUser (@SerializedName(value = "kycstatedata")
                   val kycStateData: KycStatusData) {
    @SerializedName(value = "isprimaryaccountholder")
    private val isPrimaryAccountHolder: Boolean = false
    @SerializedName(value = "status")
    private val status: String = ""
    @SerializedName(value = "useridentifier")
    private val userIdentifier: String = ""
    /**
     * Folds the same four fields that equals compares, so equal users hash alike; the primary flag
     * seeds the result with 1 or 0, and userIdentifier's hash is added last without a 31
     * multiplier.
     */
    override fun hashCode(): Int {
        var result = if (isPrimaryAccountHolder) 1 else 0
        result = 31 * result + kycStateData.hashCode()
        result = HashUtil.combineHash(status, 31 * result, 31)
        result += userIdentifier.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountUser) return false

        if (isPrimaryAccountHolder != other.isPrimaryAccountHolder) return false
        if (kycStateData != other.kycStateData) return false
        if (status != other.status) return false
        if (userIdentifier != other.userIdentifier) return false

        return true
    }

    override fun toString(): String {
        return "User(isPrimaryAccountHolder=$isPrimaryAccountHolder, kycStateData=$kycStateData, status=$status, userIdentifier=$userIdentifier)"
    }

    companion object {
        /**
         * Built from KycStatusData.DEFAULT, with the other fields left at their declared defaults.
         */
        val DEFAULT = AccountUser(KycStatusData.DEFAULT)
    }
}

/*
 * Models account details parsed from lowercase JSON keys, with value equality over all seven
 * constructor properties. Every parameter has a default, so Kotlin emits a no-argument constructor
 * and Gson starts from these defaults, overwriting only keys present in the JSON. An explicit JSON
 * null still lands as null, which is why each type is nullable.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class DDAAccountDetails(
    @SerializedName(value = "accountidentifier") val accountIdentifier: String? = "",
    @SerializedName(value = "accountstatus") val accountStatus: String? = "",
    @SerializedName(value = "accountstatusreason") private val accountStatusReason: String? = "",
    @SerializedName(value = "last4pan") val last4Pan: String? = "",
    @SerializedName(value = "islocked") private val isLocked: Boolean? = false,
    @SerializedName(value = "issignedupforoverdraft") private val isSignedUpForOverdraft: Boolean? = false,
    @SerializedName(value = "availablebalance") val availableBalance: java.math.BigDecimal? = BigDecimal.ZERO
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DDAAccountDetails) return false

        if (accountIdentifier != other.accountIdentifier) return false
        if (accountStatus != other.accountStatus) return false
        if (accountStatusReason != other.accountStatusReason) return false
        if (last4Pan != other.last4Pan) return false
        if (isLocked != other.isLocked) return false
        if (isSignedUpForOverdraft != other.isSignedUpForOverdraft) return false
        if (availableBalance != other.availableBalance) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with 31; a null Boolean contributes 0, while
        // true and false hash to 1231 and 1237.
        var result = accountIdentifier?.hashCode() ?: 0
        result = 31 * result + (accountStatus?.hashCode() ?: 0)
        result = 31 * result + (accountStatusReason?.hashCode() ?: 0)
        result = 31 * result + (last4Pan?.hashCode() ?: 0)
        result = 31 * result + (isLocked?.hashCode() ?: 0)
        result = 31 * result + (isSignedUpForOverdraft?.hashCode() ?: 0)
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DDAAccountDetails(accountIdentifier=$accountIdentifier, accountStatus=$accountStatus, accountStatusReason=$accountStatusReason, last4pan=$last4Pan, isLocked=$isLocked, isSignedUpForOverdraft=$isSignedUpForOverdraft, availableBalance=$availableBalance)"
    }
}

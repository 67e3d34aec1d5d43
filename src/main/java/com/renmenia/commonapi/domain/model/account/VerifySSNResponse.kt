/*
 * Holds the outcome of an SSN check: mismatch counts and a validation flag read from lowercase
 * JSON keys and compared field by field.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName
import com.renmenia.banktransfer.presentation.IntHashUtil

class VerifySSNResponse(
    @SerializedName(value = "mismatchcount") val mismatchCount: Int = 0,
    @SerializedName(value = "maxmismatchcount") val maxMismatchCount: Int = 0,
    @SerializedName(value = "isvalidated") val isValidated: Boolean = false
) {
    override fun hashCode(): Int {
        // An Int's hashCode is its own value, so a mismatchCount of 2 starts the result at 62
        // before maxMismatchCount is combined in; isValidated then adds 1 or 0.
        var result = mismatchCount.hashCode() * 31
        result = IntHashUtil.combineHash(maxMismatchCount, result, 31)
        result += if (isValidated) 1 else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifySSNResponse) return false

        if (mismatchCount != other.mismatchCount) return false
        if (maxMismatchCount != other.maxMismatchCount) return false
        if (isValidated != other.isValidated) return false

        return true
    }

    override fun toString(): String {
        return "VerifySSNResponse(misMatchCount=$mismatchCount, maxMismatchCount=$maxMismatchCount, isValidated=$isValidated)"
    }
}

/*
 * Request body carrying the ssn under JSON key "ssn", compared and hashed by that value; toString
 * prints the value itself, so it appears wherever the object is logged.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

class VerifySSNRequest(
    @SerializedName(value = "ssn") private val ssn: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifySSNRequest) return false

        if (ssn != other.ssn) return false

        return true
    }

    override fun hashCode(): Int {
        return ssn.hashCode()
    }

    override fun toString(): String {
        return "VerifySSNRequest(ssn=$ssn)"
    }
}

/*
 * Pairs a parameters object with a payload object in a Gson request body. Equality, hashing and
 * toString pass to those two nested objects, so their own equals and hashCode decide the result.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

class LoginWebFlowRequest(
    @SerializedName("parameters")
    var parameters: ParametersRequest? = null,
    @SerializedName("payload")
    var payload: AppsFlyerPayload? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginWebFlowRequest) return false
        if (parameters != other.parameters) return false
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0, so a request with both fields null hashes to 0.
        var result = parameters?.hashCode() ?: 0
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginWebFlowRequest(parameters=" + parameters + ", payload=" + payload + ")"
    }
}

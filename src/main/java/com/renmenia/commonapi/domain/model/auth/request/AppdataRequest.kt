/*
 * Carries a user id and a meta holder as a Gson request body, with value equality written by hand
 * over both fields.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

class AppdataRequest(
    @SerializedName("userid")
    val userId: String? = null
) {
    @SerializedName("meta")
    private var meta: AuthRequestHolder? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppdataRequest) return false
        if (meta != other.meta) return false
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds meta, then userId, with the 31 multiplier and counts null as 0, so equal requests
        // hash alike.
        var result = meta?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Appdata(meta=" + meta + ", userId=" + userId + ")"
    }
}

/*
 * Wraps a device udid for a Gson request body; udid is a non-null String, so hashCode uses it with
 * no null check, and two requests are equal exactly when their udids match.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

class DeviceTokenRequest(
    @SerializedName("udid")
    var udid: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceTokenRequest) return false
        if (udid != other.udid) return false
        return true
    }

    override fun hashCode(): Int {
        return udid.hashCode()
    }

    override fun toString(): String {
        return "DeviceTokenRequest(udid=" + udid + ")"
    }
}

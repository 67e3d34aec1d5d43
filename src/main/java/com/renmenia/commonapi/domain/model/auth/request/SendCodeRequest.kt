/*
 * Gson body asking for a code to be sent by phone or email, with a hand-written hashCode.
 */
package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

data class SendCodeRequest(
    @SerializedName("mobilephone")
    var mobilePhone: String = "",

    @SerializedName("contacttype")
    var contactType: String = "",

    @SerializedName("email")
    var email: String = "",

    @SerializedName("eventtypekey")
    var eventTypeKey: Int = 0,
) {
    /**
     * Combines the four fields with multiplier 31; with all defaults each empty string hashes to 0
     * and eventTypeKey is 0, so the result is 0.
     */
    override fun hashCode(): Int {
        var result = mobilePhone.hashCode()
        result = 31 * result + contactType.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + eventTypeKey.hashCode()
        return result
    }
}

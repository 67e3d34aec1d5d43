/*
 * Holds the uuid and device session token, which Gson serializes under identical JSON key names.
 */
package com.renmenia.commonapi.domain.model.verification.request

import com.google.gson.annotations.SerializedName

data class SubmitIDVerificationDalratixRequest(
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("deviceSessionToken") val deviceSessionToken: String?
)

/*
 * Holds a total device count and an optional list of AuthDeviceInfo entries from JSON.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, the count stays 0 and the list stays null.
 */
data class AuthTokenDeviceResponse(
    @SerializedName("totaldevicenumber") val totalDeviceNumber: Int = 0,
    @SerializedName("devicetokens") val deviceTokens: List<AuthDeviceInfo>? = null
)

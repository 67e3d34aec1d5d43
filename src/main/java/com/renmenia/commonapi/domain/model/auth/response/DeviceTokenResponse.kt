/*
 * Wraps one nullable device token read from the devicetoken key.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class DeviceTokenResponse(
    @SerializedName("devicetoken") val deviceToken: String? = null
)

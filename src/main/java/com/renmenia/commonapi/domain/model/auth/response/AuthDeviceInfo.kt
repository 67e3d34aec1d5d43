/*
 * Holds one device's id and name, mapped from lowercase JSON keys.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class AuthDeviceInfo(
    @SerializedName("deviceid") var deviceId: String,
    @SerializedName("devicename") var deviceName: String
)

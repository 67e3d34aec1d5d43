/*
 * Gson-mapped session response holding the device ID and token. @Keep retains it for reflection,
 * and validateData is true only when both strings are non-empty.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SigmaDeviceSessionModel(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("sessionToken")
    val sessionToken: String
) {
    fun validateData(): Boolean {
        return (deviceId.isNotEmpty() && sessionToken.isNotEmpty())
    }
}

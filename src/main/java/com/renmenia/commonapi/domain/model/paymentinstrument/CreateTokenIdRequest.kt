/*
 * Request body for a token id, sent through Gson with a device type that defaults to "google" plus
 * an optional device id, wallet id and last four PAN digits. Value equality covers all four
 * fields.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

class CreateTokenIdRequest(
    @SerializedName("deviceType")
    private val deviceType: String = "google",
    @SerializedName("deviceId")
    private val deviceId: String? = null,
    @SerializedName("walletId")
    private val walletId: String? = null,
    @SerializedName("last4Pan")
    private val last4Pan: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateTokenIdRequest) return false

        if (deviceType != other.deviceType) return false
        if (deviceId != other.deviceId) return false
        if (walletId != other.walletId) return false
        if (last4Pan != other.last4Pan) return false

        return true
    }

    override fun hashCode(): Int {
        // deviceType is non-null, so it seeds the hash directly. Each nullable field then folds in
        // as 31 * result plus its hash, or 0 when it is null.
        var result = deviceType.hashCode()
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (walletId?.hashCode() ?: 0)
        result = 31 * result + (last4Pan?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateTokenIdRequest(deviceType=$deviceType, deviceId=$deviceId, walletId=$walletId, last4Pan=$last4Pan" +
            ")"
    }
}

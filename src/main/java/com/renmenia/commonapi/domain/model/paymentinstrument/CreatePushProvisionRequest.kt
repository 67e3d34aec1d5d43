/*
 * Request body carrying a client device id and a client wallet id, both optional, written by Gson
 * under the same key names. The fields are private, so outside the class they are reached only
 * through serialization, equality and toString.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

class CreatePushProvisionRequest(
    @SerializedName("clientDeviceId")
    private val clientDeviceId: String? = null,

    @SerializedName("clientWalletId")
    private val clientWalletId: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePushProvisionRequest) return false

        if (clientDeviceId != other.clientDeviceId) return false
        if (clientWalletId != other.clientWalletId) return false

        return true
    }

    /**
     * A null id hashes as 0, so a request with both ids null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = clientDeviceId?.hashCode() ?: 0
        result = 31 * result + (clientWalletId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreatePushProvisionRequest(clientDeviceId=$clientDeviceId, clientWalletId=$clientWalletId)"
    }
}

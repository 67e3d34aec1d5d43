package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class VaultTransferReportingEvent(
    val eventName: String = "Vault_Transfer"
) : CommonEvent(eventName) {

    @SerializedName("ID")
    var id: String? = null

    @SerializedName("Location")
    var location: String? = null

    @SerializedName("Transfer_Type")
    var transferType: String? = null

    /**
     * Value is typed String, so callers must format any amount before assigning it.
     */
    @SerializedName("Value")
    var value: String? = null
}

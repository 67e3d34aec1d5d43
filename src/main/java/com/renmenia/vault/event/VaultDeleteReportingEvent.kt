package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

/**
 * Only eventName is a constructor parameter, so instances with different ids still compare equal.
 */
@Keep
data class VaultDeleteReportingEvent(
    val eventName: String = "Vault_Delete"
) : CommonEvent(eventName) {

    @SerializedName("ID")
    var id: String? = null

    @SerializedName("Location")
    var location: String? = null

    @SerializedName("Vault_Confirmation")
    var confirmation: String? = null
}

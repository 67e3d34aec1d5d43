package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class VaultTileReportingEvent(
    private val eventName: String = "Vault_tile"
) : CommonEvent(eventName) {

    /**
     * Nullable Int, so an unset position stays distinct from position zero.
     */
    @SerializedName("Position")
    var position: Int? = null
}

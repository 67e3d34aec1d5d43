package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class VaultEditNameOrIconAfterCreationReportingEvent(
    val eventName: String = "Vault_Edit"
) : CommonEvent(eventName) {

    /**
     * SerializedName fixes the JSON key; renaming this property leaves the sent key unchanged.
     */
    @SerializedName("ID")
    var id: String? = null

    @SerializedName("Name")
    var vaultName: String? = null

    @SerializedName("Icon_Name")
    var iconName: String? = null
}

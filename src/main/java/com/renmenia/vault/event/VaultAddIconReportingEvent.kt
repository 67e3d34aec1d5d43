/*
 * Describes a vault icon-addition analytics event whose single optional icon name Gson serializes
 * under the key Icon_Name.
 */
package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class VaultAddIconReportingEvent(
    val eventName: String = "Vault_Add_Icon"
) : CommonEvent(eventName) {

    @SerializedName("Icon_Name")
    var iconName: String? = null
}

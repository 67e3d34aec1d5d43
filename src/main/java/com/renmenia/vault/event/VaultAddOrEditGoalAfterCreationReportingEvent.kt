package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class VaultAddOrEditGoalAfterCreationReportingEvent(
    val eventName: String = "Vault_Add_Save"
) : CommonEvent(eventName) {

    /**
     * Body vars sit outside the data class's equals and copy.
     */
    @SerializedName("ID")
    var id: String? = null

    @SerializedName("Name")
    var vaultName: String? = null

    @SerializedName("Goal_Amount")
    var goalAmount: String? = null

    @SerializedName("Due_Date")
    var dueDate: String? = null
}

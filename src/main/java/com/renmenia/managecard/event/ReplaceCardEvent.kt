package com.renmenia.managecard.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class ReplaceCardEvent(
    override var name: String = "Send_new_card",
) : CommonEvent(name) {
    @SerializedName("Account_type")
    var accountType:String? = null

    @SerializedName("Edit_address")
    var editAddress: Boolean ? = false
}

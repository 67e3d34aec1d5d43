/*
 * Analytics event named Send_new_card by default, which overrides the name getter and setter to
 * use its own mutable name field and carries account type and address-edit values.
 */
package com.renmenia.managecard.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class ReplaceCardEvent(
    private var name: String = "Send_new_card",
) : CommonEvent(name) {
    override fun getName(): String = name

    override fun setName(name: String) {
        this.name = name
    }

    @SerializedName("Account_type")
    var accountType:String? = null

    @SerializedName("Edit_address")
    var editAddress: Boolean ? = false
}

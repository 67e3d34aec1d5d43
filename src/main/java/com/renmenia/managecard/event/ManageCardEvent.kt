/*
 * Analytics event named Manage_card by default, with an optional account type serialized as
 * Account_type and null until set.
 */
package com.renmenia.managecard.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class ManageCardEvent (
    private val eventName: String = "Manage_card",
) : CommonEvent(eventName) {
    @SerializedName("Account_type")
    var accountType: String? = null
}

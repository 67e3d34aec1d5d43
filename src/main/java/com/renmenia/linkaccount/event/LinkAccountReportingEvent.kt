/*
 * Analytics event named "Linked_cards_accts" by default, with a nullable Add value that Gson
 * writes under the key "Add".
 */
package com.renmenia.linkaccount.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
class LinkAccountReportingEvent(
    val eventName: String = "Linked_cards_accts",
) : CommonEvent(eventName = eventName) {
    @SerializedName("Add")
    var add: String? = null
}

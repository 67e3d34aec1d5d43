/*
 * Analytics event named "LinkAccount" by default, with a nullable Attempted flag that Gson writes
 * under the key "Attempted".
 */
package com.renmenia.linkaccount.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class LinkBankAccountReportingEvent(
    val eventName: String = "LinkAccount"
) : CommonEvent(eventName) {
    @SerializedName("Attempted")
    var attempted: Boolean? = null
}

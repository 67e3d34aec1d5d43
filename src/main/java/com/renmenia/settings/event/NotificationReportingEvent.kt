/*
 * Analytics event named "Notification_Balance" by default that carries a balance amount serialized
 * under the key "Amount".
 */
package com.renmenia.settings.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class NotificationReportingEvent(
    val eventName: String = "Notification_Balance"
) : CommonEvent(eventName) {

    @SerializedName("Amount")
    var amount: String? = null
}

package com.renmenia.personalinfo.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.analytics.events.AnalyticsEvent

@Keep
data class AvatarEditReportingEvent(
        val eventName: String = "Avatar"
) : AnalyticsEvent(eventName) {
    @SerializedName("Attempted")
    var attempted: String? = null
}

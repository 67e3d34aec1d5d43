/*
 * Analytics event for avatar editing; SerializedName sets the JSON keys Type and Attempted, and
 * both stay null until set.
 */
package com.renmenia.personalinfo.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.NamedEvent

@Keep
data class AvatarEditReportingEvent(
        val eventName: String = "Avatar"
) : NamedEvent(eventName) {
    @SerializedName("Type")
    var type: String? = null

    @SerializedName("Attempted")
    var attempted: String? = null
}

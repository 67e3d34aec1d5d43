/*
 * Analytics event named ActivateCard by default, with an optional Position value serialized under
 * that key and left null until set.
 */
package com.renmenia.managecard.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class ActivateTrackCardTileReportingEvent(
    private val eventName: String = "ActivateCard"
) : CommonEvent(eventName) {

    @SerializedName("Position")
    var position: Int? = null
}

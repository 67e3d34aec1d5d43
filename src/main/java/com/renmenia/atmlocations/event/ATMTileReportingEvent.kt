/*
 * Analytics event named ATM by default, whose optional position Gson writes under the key
 * Position.
 */
package com.renmenia.atmlocations.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class ATMTileReportingEvent(
    private val eventName: String = "ATM"
) : CommonEvent(eventName) {
    @SerializedName("Position")
    var position: Int? = null
}

/*
 * Analytics event for the overdraft tile, named "Overdraft" unless overridden, carrying an
 * optional serialized tile position.
 */
package com.renmenia.overdraft.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class OverdraftTileReportingEvent(
    private val eventName: String = "Overdraft"
) : CommonEvent(
    eventName = eventName
) {
    @SerializedName("Position" )
    var position: Int? = null
}

/*
 * Analytics event on CommonEvent, named "Cash_Back" by default, that records a nullable tile
 * position under Gson key "Position".
 */
package com.renmenia.egift.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class EGiftTileReportingEvent(private val eventName: String = "Cash_Back") :
    CommonEvent(eventName) {

    @SerializedName("Position")
    var position: Int? = null
}

/*
 * Analytics event that reports a tile position under the key Position; equality and hash both come
 * only from the event name.
 */
package com.renmenia.dda.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
internal data class DDATileReportingEvent(private val eventName: String = "Bank_Account") : CommonEvent(eventName) {
    @SerializedName("Position")
    var position: Int? = null

    override fun hashCode(): Int = eventName.hashCode()
}

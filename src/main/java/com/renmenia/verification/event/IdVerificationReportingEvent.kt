/*
 * Analytics event named IDV by default, carrying optional attempted, cause and channel values that
 * Gson writes under capitalized keys; both ID verification view models fill it in.
 */
package com.renmenia.verification.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class IdVerificationReportingEvent(
    val eventName:String = "IDV"
) : CommonEvent(eventName) {

    @SerializedName("Attempted")
    var attempted: kotlin.Boolean? = null

    @SerializedName("Cause")
    var cause: String? = null

    @SerializedName("Channel")
    var channel: String? = null

}

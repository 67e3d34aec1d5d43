/*
 * Sends the same default name and Result_activate key as SCCActivateCardEvent. Its data class
 * equality ignores resultsActivate.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class SccActivateEvent(
    private val eventName: String = "SCC_activate"
) : CommonEvent(eventName) {
    @SerializedName("Result_activate")
    var resultsActivate: String? = null
}

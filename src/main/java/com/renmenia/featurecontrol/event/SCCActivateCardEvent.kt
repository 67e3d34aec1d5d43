/*
 * Activation event named "SCC_activate" by default that reports its outcome under Result_activate.
 * Equality as a data class uses only eventName.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class SCCActivateCardEvent(
    private val eventName: String = "SCC_activate"
) : CommonEvent(eventName) {
    @SerializedName("Result_activate")
    var resultActivate: String? = null
}

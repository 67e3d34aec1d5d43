/*
 * Analytics event named "CardSwap_Action" by default, with an optional source field.
 */
package com.renmenia.cardswap.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class CardSwapEvent(
    private val eventName: String = "CardSwap_Action"
) : CommonEvent(eventName) {
    @SerializedName("Source")
    var source: String? = null
}

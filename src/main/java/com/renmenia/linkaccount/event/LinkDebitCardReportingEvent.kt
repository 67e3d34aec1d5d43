/*
 * Analytics event named "Add_Card" by default. Its nullable CardType and Proceed values are
 * written by Gson under those keys and stay null until a caller sets them.
 */
package com.renmenia.linkaccount.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class LinkDebitCardReportingEvent (
    val eventName: String = "Add_Card"
) : CommonEvent(eventName = eventName) {
    @SerializedName("CardType")
    var cardType: String? = null

    @SerializedName("Proceed")
    var proceed: Boolean? = null
}

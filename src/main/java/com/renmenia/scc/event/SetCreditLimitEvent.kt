/*
 * Holds the analytics payload for the credit-limit flow. Gson writes each property under its
 * annotated key, and the three tap flags stay null until a tap is recorded.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class SetCreditLimitEvent(private val eventName: String = "Set_credit_limit") : CommonEvent(eventName) {
    @SerializedName("Tap_set_credit_limit")
    var tapSetLimit: Boolean? = null

    @SerializedName("Tap_cancel_confirm_limit")
    var tapCancelSetLimit: Boolean? = null

    @SerializedName("Tap_later_credit_limit")
    var tapLaterSetLimit: Boolean? = null

    /**
     * Starts as an empty string rather than null, so unlike the tap flags it always has a value.
     */
    @SerializedName("Result_confirm_limit")
    var resultSetLimit: String = ""
}

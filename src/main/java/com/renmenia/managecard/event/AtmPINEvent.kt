/*
 * Analytics event named Change_ATM_PIN by default, with a nullable Attempted flag that stays null
 * until a caller sets it.
 */
package com.renmenia.managecard.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class AtmPINEvent(
    private val eventName: String = "Change_ATM_PIN"
) : CommonEvent(eventName) {

    @SerializedName("Attempted")
    var attempted: Boolean? = null
}

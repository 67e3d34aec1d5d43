/*
 * Card activation analytics event whose account type defaults to "dda". The companion constants
 * name the two entry methods, manual entry and card scan.
 */
package com.renmenia.featurecontrol.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class ActivateCardEvent(
    private val eventName: String = "Activate_card"
) : CommonEvent(eventName) {
    @SerializedName("Account_type")
    var accountType: String? = "dda"

    companion object {
        const val TYPE_MANUAL = "manual entry"
        const val TYPE_SCAN = "scan card"
    }
}

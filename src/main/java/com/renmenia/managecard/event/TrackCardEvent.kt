/*
 * Analytics event named "Track_card" unless another name is passed, carrying optional account type
 * and delivery values under the JSON keys set by SerializedName, plus four card shipping status
 * strings in the companion.
 */
package com.renmenia.managecard.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class TrackCardEvent(
    private val eventName: String = "Track_card"
) : CommonEvent(eventName) {

    @SerializedName("Account_type")
    var accountType: String? = null

    @SerializedName("Delivery")
    var delivery: String? = null

    companion object {
        const val STATUS_PRINTING = "printing"
        const val STATUS_RETURNED = "returned"
        const val STATUS_SHIPPED = "shipped"
        const val STATUS_DELIVERED = "delivered"
    }
}

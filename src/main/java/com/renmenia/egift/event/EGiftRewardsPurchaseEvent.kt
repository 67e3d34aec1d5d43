/*
 * Analytics event on CommonEvent with a nullable gift amount, named "Amount" unless another name
 * is passed.
 */
package com.renmenia.egift.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class EGiftRewardsPurchaseEvent(val eventName: String = "Amount") :
    CommonEvent(eventName) {

    @SerializedName("giftAmount")
    var giftAmount: String? = null
}

/*
 * Analytics event on CommonEvent, named "Transaction_detail" by default, carrying a nullable
 * transaction type and flow under Gson keys "Transaction_type" and "flow".
 */
package com.renmenia.egift.event

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class EGiftTransactionDetailsEvent(private val eventName: String = "Transaction_detail") :
    CommonEvent(eventName) {

    @SerializedName("Transaction_type")
    var transactionType: String? = null

    @SerializedName("flow")
    var flow: String? = null

}

/*
 * Analytics event for transaction details with optional flow and transaction type strings;
 * equality and the hash ignore both and compare only the event name.
 */
package com.renmenia.dda.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
internal data class DDATransactionDetailsEvent(private val eventName: String = "Transaction_detail") : CommonEvent(eventName) {
    @SerializedName("flow")
    var flow: String? = null

    @SerializedName("Transaction_type")
    var transactionType: String? = null

    override fun hashCode(): Int = eventName.hashCode()
}

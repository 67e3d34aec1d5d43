package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

/**
 * Default name Transaction_detail differs from the Transaction name in
 * VaultTransactionDetailReportingEvent.
 */
@Keep
data class VaultTransactionDetailsEvent(
    private val eventName: String = "Transaction_detail"
) : CommonEvent(eventName) {

    @SerializedName("flow")
    var flow: String? = null

    @SerializedName("Transaction_type")
    var transactionType: String? = null
}

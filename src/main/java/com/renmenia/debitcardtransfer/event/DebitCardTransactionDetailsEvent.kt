/*
 * Analytics event named "Transaction_detail" by default, with optional flow and transaction type
 * fields serialized by Gson under the given keys.
 */
package com.renmenia.debitcardtransfer.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class DebitCardTransactionDetailsEvent(
    private val eventName: String = "Transaction_detail"
) : CommonEvent(eventName) {
    @SerializedName("flow")
    var flow: String? = null

    @SerializedName("Transaction_type")
    var transactionType: String? = null
}

/*
 * Analytics payload for the transaction event, carrying account type and result detail under their
 * Gson keys; both stay null until set.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class TransactionEvent(
    private val eventName: String = "Transaction"
) : CommonEvent(eventName) {
    @SerializedName("acct_type")
    var acctType: String? = null

    @SerializedName("Results_Detail")
    var resultDetail: String? = null
}

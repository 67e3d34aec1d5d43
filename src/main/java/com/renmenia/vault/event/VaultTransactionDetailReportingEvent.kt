package com.renmenia.vault.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class VaultTransactionDetailReportingEvent(
    val eventName: String = "Transaction"
) : CommonEvent(eventName) {

    @SerializedName("Results_Detail")
    var resultsDetail: String? = null

    /**
     * Key is lowercase, unlike Results_Detail; keep its exact spelling and case when editing.
     */
    @SerializedName("acct_type")
    var acctType: String? = null
}

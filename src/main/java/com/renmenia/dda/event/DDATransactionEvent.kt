/*
 * Analytics event for a transaction with an optional detail result string, sent under the key
 * Results_Detail.
 */
package com.renmenia.dda.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
internal data class DDATransactionEvent(private val eventName: String = "Transaction") : CommonEvent(eventName) {
    @SerializedName("Results_Detail")
    var resultsDetail: String? = null

    /**
     * Read-only and fixed at DDA, so every instance reports the same account type.
     */
    @SerializedName("acct_type")
    val acctType: String = "DDA"

    override fun hashCode(): Int = eventName.hashCode()
}

/*
 * Analytics event for the SCC hub screen. Each body property records the result for one area, and
 * Gson writes it under the key given in its annotation.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
public data class SccHubEvent(
        private val eventName: String = "SCC_hub",
        ) : CommonEvent(eventName)
{
    @SerializedName( "Results_transaction")
    public var resultsTransaction: String = ""

    @SerializedName( "Results_credit_score")
    public var resultsCreditScore: Boolean? = null

    @SerializedName( "Results_balance")
    public var resultsBalance: String?= null

    @SerializedName( "Results_payments")
    public var resultsPayments: Boolean? = null

    @SerializedName( "Results_estatement")
    public var resultsEstatement: String? = null

    /**
     * This starts as an empty string rather than null, unlike most fields here.
     */
    @SerializedName( "More")
    public var moreButton: String = ""

    /**
     * Label strings grouped under the more_type prefix; the increase label contains a space.
     */
    companion object {
        public const val more_type_estatement: String = "estatement"
        public const val more_type_dispute: String = "dispute"
        public const val more_type_increase: String = "credit increase"
    }
}

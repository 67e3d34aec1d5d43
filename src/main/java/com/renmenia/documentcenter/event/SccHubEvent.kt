/*
 * Analytics event serialized by Gson under the name SCC_hub; callers set only the result fields
 * they have before tracking it. @Keep stops shrinking from dropping these reflectively serialized
 * fields.
 */
package com.renmenia.documentcenter.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class SccHubEvent(
    private val eventName: String = "SCC_hub"
) : CommonEvent(
    eventName = eventName
) {
    /**
     * Nullable fields stay null until a caller assigns them, while the String fields default to
     * empty text.
     */
    @SerializedName("Results_balance")
    var resultsBalance: String? = null

    @SerializedName("Results_transaction")
    var resultsTransaction: String = ""

    @SerializedName("Results_credit_score")
    var resultsCreditScore: Boolean? = null

    @SerializedName("Results_payments")
    var resultsPayments: Boolean? = null

    @SerializedName("Results_estatement")
    var resultsEstatement: String? = null

    @SerializedName("More")
    var moreButton: String = ""
}

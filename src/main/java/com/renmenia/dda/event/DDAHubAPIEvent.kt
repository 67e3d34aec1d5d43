/*
 * Analytics event for the hub that carries optional balance and transaction result strings under
 * the given Gson keys.
 */
package com.renmenia.dda.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
internal data class DDAHubAPIEvent(private val eventName: String = "DDA_hub") : CommonEvent(eventName) {
    @SerializedName("Results_balance")
    var resultsBalance: String? = null

    @SerializedName("Results_transaction")
    var resultsTransaction: String? = null

    /**
     * Only eventName is in the constructor, so data class equality ignores both results; this hash
     * also uses only the name.
     */
    override fun hashCode(): Int = eventName.hashCode()
}

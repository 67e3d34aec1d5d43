/*
 * Analytics event for a transaction search, carrying only the search result text, which stays null
 * until it is assigned.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
public data class SCCTransactionSearchEvent(
        private val eventName: String = "SCC_Transaction_Search",
        ) : CommonEvent(eventName)
{
        @SerializedName("Results_search")
        public var resultsSearch: String? = null
}

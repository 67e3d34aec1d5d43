/*
 * Analytics event for an action taken on an SCC transaction, carrying the action type and its
 * result; both stay null until set.
 */
package com.renmenia.scc.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
public data class SCCTransactionActionEvent(
        private val eventName: String = "SCC_Transaction_Action",
        ) : CommonEvent(eventName)
{
    //accept | cancel | decline
        @SerializedName("Action_type")
        public var actionType: String? = null

        @SerializedName("Results_Action")
        public var resultsAction: String? = null

    /**
     * These constants hold the three values listed above actionType.
     */
    companion object {
        public const val Action_type_accept: String = "accept"
        public const val Action_type_cancel: String = "cancel"
        public const val Action_type_decline: String = "decline"
    }
}

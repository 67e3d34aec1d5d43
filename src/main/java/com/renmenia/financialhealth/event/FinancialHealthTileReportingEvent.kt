/*
 * Analytics event named "FinancialHealthTile" by default, with an optional Position that is set
 * after construction and written by Gson under that key.
 */
package com.renmenia.financialhealth.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class FinancialHealthTileReportingEvent(
      val eventName: String = "FinancialHealthTile"
) : CommonEvent(eventName = eventName) {
   @SerializedName("Position")
   var position: String? = null
}

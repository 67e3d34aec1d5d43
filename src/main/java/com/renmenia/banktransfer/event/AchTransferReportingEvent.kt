/*
 * Analytics event for ACH transfers, with an optional attempted flag that Gson serializes under
 * the key Attempted.
 */
package com.renmenia.banktransfer.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class AchTransferReportingEvent(
  val eventName: String,
) : CommonEvent(eventName) {
  @SerializedName("Attempted")
  var attempted: Boolean? = null
}

/*
 * Transaction detail analytics event, named Transaction_detail unless another name is passed. Its
 * optional transaction type and flow values are written by Gson under the annotated keys.
 */
package com.renmenia.banktransfer.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class DDATransactionDetailsEvent(
  private val eventName: String = "Transaction_detail",
) : CommonEvent(eventName) {
  @SerializedName("Transaction_type")
  var transactionType: String? = null

  @SerializedName("flow")
  var flow: String? = null
}

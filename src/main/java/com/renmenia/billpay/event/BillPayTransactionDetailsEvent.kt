package com.renmenia.billpay.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class BillPayTransactionDetailsEvent(
    override var name: String = "Transaction_detail",
) : CommonEvent(name) {
    /**
     * Gson omits these keys by default while left null.
     */
    @SerializedName("Transaction_type")
    var transactionType: String? = null

    @SerializedName("flow")
    var flow: String? = null
}

/*
 * Analytics event for a bill-pay transaction detail, named "Transaction_detail" unless setName
 * changes it. transactionType and flow are optional and serialize under the keys Transaction_type
 * and flow.
 */
package com.renmenia.billpay.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class BillPayTransactionDetailsEvent(
    private var name: String = "Transaction_detail",
) : CommonEvent(name) {
    override fun getName(): String = name

    override fun setName(name: String) {
        this.name = name
    }
    @SerializedName("Transaction_type")
    var transactionType: String? = null

    @SerializedName("flow")
    var flow: String? = null
}

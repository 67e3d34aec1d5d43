package com.renmenia.commonapi.domain.model.billpay

import com.google.gson.annotations.SerializedName

/**
 * Gson target for the one payment under the payment key, which stays null when missing.
 */
data class BillPaymentResponse(
    @SerializedName("payment")
    val payment: BillPayment? = null
)

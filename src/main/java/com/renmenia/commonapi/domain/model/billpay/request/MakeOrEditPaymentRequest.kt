/*
 * Body that Gson serializes for a payment request, with the private fields under lowercase keys
 * and amount as a string; by default Gson omits null values.
 */
package com.renmenia.commonapi.domain.model.billpay.request

import com.google.gson.annotations.SerializedName

data class MakeOrEditPaymentRequest(
    @SerializedName("payeeidentifier")
    private val payeeIdentifier: String,
    @SerializedName("amount")
    private val amount: String,                 // amount of payment
    @SerializedName("frequencytype")
    private val frequencyType: Int?,
    @SerializedName("paymentdate")
    private val paymentDate: String?,
    @SerializedName("note")
    private val note: String?
    )

/*
 * Holds one payment summary that Gson fills from JSON by the SerializedName keys; amounts and
 * dates stay as strings, so any parsing or formatting happens where they are read.
 */
package com.renmenia.scc.modal

import com.google.gson.annotations.SerializedName

data class SccPaymentInfo(
    @SerializedName("hasPaymentDue") val hasPaymentDue: Boolean,
    @SerializedName("currentBalance") val currentBalance: String,
    @SerializedName("statementBalance") val statementBalance: String,
    @SerializedName("minPayAmount") val minPayAmount: String,
    @SerializedName("hasLastPayData") val hasLastPayData: Boolean,
    @SerializedName("lastPaidAmount") val lastPaidAmount: String,
    @SerializedName("lastPaidDate") val lastPaidDate: String,
    @SerializedName("paymentDueDate") val paymentDueDate: String
)

/*
 * Bill pay transaction states, each matched to a Gson wire value, so the string "3" reads as
 * TRANSACTION_FAILED.
 */
package com.aldania.networkcorelib.connections.billpay.data

import com.google.gson.annotations.SerializedName

enum class BillPayTransactionStatus {
    @SerializedName("") TRANSACTION_INVALID,
    @SerializedName("1") TRANSACTION_PENDING,
    @SerializedName("2") TRANSACTION_COMPLETED,
    @SerializedName("3") TRANSACTION_FAILED,
    @SerializedName("4") TRANSACTION_RETURNED
}

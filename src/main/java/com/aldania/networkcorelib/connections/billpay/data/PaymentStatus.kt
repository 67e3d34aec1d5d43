package com.aldania.networkcorelib.connections.billpay.data

import com.google.gson.annotations.SerializedName

/**
 * State of a bill payment as the gateway reports it; an unknown value reads as null.
 */
enum class PaymentStatus {
    @SerializedName("scheduled") SCHEDULED,
    @SerializedName("processing") PROCESSING,
    @SerializedName("paid") PAID,
    @SerializedName("cancelled") CANCELLED,
    @SerializedName("failed") FAILED
}

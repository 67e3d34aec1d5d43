/*
 * Maps bill pay payment status codes, sent as the JSON strings "1" through "6", onto constants
 * through Gson, and PAYMENT_INVALID carries an empty serialized name.
 */
package com.renmenia.commonapi.domain.model.billpay;

import com.google.gson.annotations.SerializedName;

public enum BillPayPaymentStatus {

    @SerializedName("")
    PAYMENT_INVALID,

    @SerializedName("1")
    PAYMENT_SCHEDULED,

    @SerializedName("2")
    PAYMENT_DELIVERY_FAILED,

    @SerializedName("3")
    PAYMENT_CANCEL,

    @SerializedName("4")
    PAYMENT_PENDING,

    @SerializedName("5")
    PAYMENT_PAID,

    @SerializedName("6")
    PAYMENT_UNAPPROVED

}

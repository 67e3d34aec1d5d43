/*
 * Maps bill pay transaction status codes, sent as the JSON strings "1" through "4", onto constants
 * through Gson, and TRANSACTION_INVALID carries an empty serialized name.
 */
package com.renmenia.commonapi.domain.model.billpay;

import com.google.gson.annotations.SerializedName;

public enum BillPayTransactionStatus {

    @SerializedName("")
    TRANSACTION_INVALID,

    @SerializedName("1")
    TRANSACTION_PENDING,

    @SerializedName("2")
    TRANSACTION_COMPLETED,

    @SerializedName("3")
    TRANSACTION_FAILED,

    @SerializedName("4")
    TRANSACTION_RETURNED


}

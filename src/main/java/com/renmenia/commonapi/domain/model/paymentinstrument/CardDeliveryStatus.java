/*
 * Maps four descriptive JSON card status phrases to constants through Gson, for example "Card
 * Mailed" to SHIPPED_MAILED.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument;

import com.google.gson.annotations.SerializedName;

public enum CardDeliveryStatus {

    @SerializedName("Card In Production")
    PRINTING,

    @SerializedName("Card At Local Post Office")
    DELIVERED,

    @SerializedName("Card Mailed")
    SHIPPED_MAILED,

    @SerializedName("Card Returned")
    RETURNED
}

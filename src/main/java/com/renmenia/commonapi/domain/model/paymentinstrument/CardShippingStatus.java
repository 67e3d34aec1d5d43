/*
 * Maps the same four card phrases as CardDeliveryStatus, plus "not available" for NotAvailable,
 * through Gson annotations.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument;

import com.google.gson.annotations.SerializedName;

public enum CardShippingStatus {

    @SerializedName("Card In Production")
    Printing,

    @SerializedName("Card Mailed")
    Shipped,

    @SerializedName("Card At Local Post Office")
    Delivered,

    @SerializedName("Card Returned")
    Returned,

    @SerializedName("not available")
    NotAvailable
}

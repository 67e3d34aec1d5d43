/*
 * Gson request body for card activation; every key is lowercase except
 * PaymentInstrumentIdentifier, which the server receives in mixed case exactly as written.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class ActivateCardRequest(
    @SerializedName("cardnumber")
    val cardNumber: String,
    @SerializedName("expdate")
    val expDate: String,
    @SerializedName("cvv")
    val cvv: String,
    @SerializedName("ssn")
    val ssn: String,
    @SerializedName("atmpin")
    val atmPin: String,
    @SerializedName("PaymentInstrumentIdentifier")
    val paymentInstrumentIdentifier: String
)

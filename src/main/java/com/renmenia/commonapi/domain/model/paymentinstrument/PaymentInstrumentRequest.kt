/*
 * Gson request body pairing a payment instrument id with an event type and optional notes.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentRequest(
    @SerializedName("paymentinstrumentid")
    private val paymentInstrumentIdentifier: String?,
    @SerializedName("eventType")
    private val eventType: String,
    @SerializedName("notes")
    private val notes: String? = null
)

/*
 * Wraps parsed payment instruments and picks a preferred one.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentResponse(
    @SerializedName("paymentinstruments")
    val paymentInstruments: List<PaymentInstrument>? = null
) {
    /**
     * Takes the first primary instrument, else the last one, else PaymentInstrument.EMPTY for a
     * null or empty list.
     */
    val preferredInstrument get() = paymentInstruments?.firstOrNull { it.isPrimary }
        ?: paymentInstruments?.lastOrNull()
        ?: PaymentInstrument.EMPTY
}

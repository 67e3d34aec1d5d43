/*
 * Wraps a single required PaymentInstrument under the paymentinstrument key.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class VirtualCardInfoResponse(
    @SerializedName("paymentinstrument")
    var paymentInstrument: PaymentInstrument,
)

/*
 * Activation result from JSON; both fields default to null, so either may be missing after
 * parsing.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class ActivateCardResponse(
    @SerializedName("paymentinstrumentidentifier")
    val paymentInstrumentIdentifier: String? = null,

    @SerializedName("activationstatus")
    val activationStatus: String? = null,
)

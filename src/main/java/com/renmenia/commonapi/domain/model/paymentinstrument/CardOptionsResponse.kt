/*
 * Wraps the card options list, which stays null when the key is absent.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class CardOptionsResponse(
    @SerializedName("cardoptions")
    val cardOptions: List<CardOption>? = null,
)

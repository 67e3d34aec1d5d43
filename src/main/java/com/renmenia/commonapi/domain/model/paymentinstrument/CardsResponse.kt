/*
 * Wraps the Gson-parsed "cards" list, which stays null when missing.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

class CardsResponse(
    @SerializedName("cards")
    val cards: List<Card2>? = null,
)

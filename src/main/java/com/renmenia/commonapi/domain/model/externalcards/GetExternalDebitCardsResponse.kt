/*
 * Gson-parsed external debit card list and maximum card count, each null when its JSON key is
 * absent.
 */
package com.renmenia.commonapi.domain.model.externalcards

import com.google.gson.annotations.SerializedName

data class GetExternalDebitCardsResponse (
    @SerializedName("externalcards")
    var externalcards: ArrayList<CardItem>? = null,
    @SerializedName("maxcardsallowed")
    var maxcardsallowed:Int? = null,
)

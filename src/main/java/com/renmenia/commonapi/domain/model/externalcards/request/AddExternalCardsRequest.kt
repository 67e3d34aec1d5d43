/*
 * Gson request body for adding an external card. Every field is private and is written under its
 * lowercase JSON key. action defaults to "ADD", and text fields left unset are sent as empty
 * strings rather than left out.
 */
package com.renmenia.commonapi.domain.model.externalcards.request

import com.google.gson.annotations.SerializedName

data class AddExternalCardsRequest(
    @SerializedName("action")
    private val action: String = "ADD",
    @SerializedName("address")
    private val address: String = "",
    @SerializedName("city")
    private val city: String = "",
    @SerializedName("expirationdate")
    private val expirationdate: Expirationdate? = null,
    @SerializedName("firstname")
    private val firstname: String = "",
    @SerializedName("lastname")
    private val lastname: String = "",
    @SerializedName("nickname")
    private val nickname: String? = "",
    @SerializedName("pan")
    private val pan: String = "",
    @SerializedName("state")
    private val state: String = "",
    @SerializedName("zipcode")
    private val zipcode: String = ""
) {
    /**
     * Nested expiry object. Under Gson's default settings a null month or year is left out of the
     * JSON, and so is a null expirationdate.
     */
    data class Expirationdate(
        @SerializedName("month")
        private val month: String? = null,
        @SerializedName("year")
        private val year: String? = null
    )
}

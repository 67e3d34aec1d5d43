/*
 * Gson-parsed reply to adding an external card; fields default to null when keys are absent, and
 * only network is readable outside the class.
 */
package com.renmenia.commonapi.domain.model.externalcards

import com.google.gson.annotations.SerializedName

data class AddExternalCardsResponse(
    @SerializedName("bankname") private val bankname: String? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("fundingeligible") private val fundingeligible: Boolean? = null,
    @SerializedName("withdrawaleligible") private val withdrawaleligible: Boolean? = null,
    @SerializedName("cardid") private val cardid: String? = null,
)

/*
 * Gson model of one acceptance of a terms document: its identifier, the accept flag and an
 * optional acceptance time.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

data class TermsAcceptance(
    @SerializedName("termsidentifier")
    val termsIdentifier: String,
    @SerializedName("termsacceptanceflag")
    val flag: Boolean,
    @SerializedName("termsacceptancedatetime")
    val acceptanceDateTime: String?
)

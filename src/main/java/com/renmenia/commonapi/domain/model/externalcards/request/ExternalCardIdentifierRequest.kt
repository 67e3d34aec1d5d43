/*
 * Gson body holding one card identifier under "externalcardidentifier"; under Gson defaults a null
 * value is left out.
 */
package com.renmenia.commonapi.domain.model.externalcards.request

import com.google.gson.annotations.SerializedName

class ExternalCardIdentifierRequest(
    @SerializedName("externalcardidentifier")
    private var externalCardIdentifier: String? = null
)

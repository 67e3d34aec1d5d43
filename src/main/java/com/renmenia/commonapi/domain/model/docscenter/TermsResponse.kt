/*
 * Response holding the terms list, which must be given when built in Kotlin.
 */
package com.renmenia.commonapi.domain.model.docscenter

import com.google.gson.annotations.SerializedName

data class TermsResponse(
    @SerializedName("terms")
    var terms: List<Term>,
)

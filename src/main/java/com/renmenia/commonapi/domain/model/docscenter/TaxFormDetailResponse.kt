/*
 * Response holding one document file string for a single tax form.
 */
package com.renmenia.commonapi.domain.model.docscenter

import com.google.gson.annotations.SerializedName

data class TaxFormDetailResponse(
    @SerializedName("documentFile")
    val documentFile: String? = null,
)

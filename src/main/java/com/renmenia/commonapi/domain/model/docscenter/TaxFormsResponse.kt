/*
 * Response listing tax document files, or null when the key is absent.
 */
package com.renmenia.commonapi.domain.model.docscenter

import com.google.gson.annotations.SerializedName

data class TaxFormsResponse(
    @SerializedName("documentFiles")
    val documentFiles: List<TaxDocumentFile>? = null,
)

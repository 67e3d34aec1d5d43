/*
 * Text and URL of one link; keys absent from the JSON keep their empty-string defaults.
 */
package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

data class CategoryLink(
    @SerializedName("text")
    private val text: String? = "",
    @SerializedName("url")
    private val url: String? = ""
)

/*
 * Generic response carrying a code and a description string, both null when the JSON omits them.
 */
package com.renmenia.commonapi.domain.model.common

import com.google.gson.annotations.SerializedName

data class CommonApiResponse(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("description")
    val description: String? = null
)

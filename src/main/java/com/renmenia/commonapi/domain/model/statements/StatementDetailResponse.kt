/*
 * Gson model that holds the statements value as one nullable string.
 */
package com.renmenia.commonapi.domain.model.statements

import com.google.gson.annotations.SerializedName

data class StatementDetailResponse(
    @SerializedName("statements")
    val statements: String? = null
)

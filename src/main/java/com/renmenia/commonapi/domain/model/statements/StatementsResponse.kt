/*
 * Gson model for a response that holds an optional list of statements.
 */
package com.renmenia.commonapi.domain.model.statements

import com.google.gson.annotations.SerializedName

data class StatementsResponse(
    @SerializedName("statements")
    val statements: List<StatementModel>? = null
)

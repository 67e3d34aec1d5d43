/*
 * Request body with optional start and end dates for a credit score search, serialized by Gson
 * from private fields.
 */
package com.renmenia.commonapi.domain.model.creditscore

import com.google.gson.annotations.SerializedName

data class CreditScoreSearchRequest(
    @SerializedName("startDate")
    private var startDate: String? = null,
    @SerializedName("endDate")
    private var endDate: String? = null,
)

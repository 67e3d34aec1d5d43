package com.renmenia.commonapi.domain.model.auth.request

import com.google.gson.annotations.SerializedName

/**
 * Holds only the appsflyer value, which is left out of the JSON while null.
 */
data class PayLoad(
    @SerializedName("appsflyer")
    private val appsflyer: String? = null,
)

/** The name the web-flow request uses. */
typealias AppsFlyerPayload = PayLoad

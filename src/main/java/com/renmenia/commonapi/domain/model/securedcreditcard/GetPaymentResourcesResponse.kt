package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

/**
 * Callers must handle null sources as well as an empty list.
 */
data class GetPaymentResourcesResponse(
    @SerializedName("sources")
    val sources: List<PaymentSource>? = null
)

/** The name the repository and its callers use. */
typealias PaymentResources = GetPaymentResourcesResponse

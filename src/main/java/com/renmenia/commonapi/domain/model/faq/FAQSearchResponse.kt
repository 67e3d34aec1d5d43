package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

/**
 * Model for API response for FAQ search
 *
 * @property hits Number of results
 * @property results List of FAQItem
 */
data class FAQSearchResponse(
    @SerializedName("hits")
    var hits: Int = 0,
    @SerializedName("results")
    var results: List<FAQItem>? = null
)

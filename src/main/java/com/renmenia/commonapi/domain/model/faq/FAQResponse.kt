package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

/**
 * Model for API response for FAQ list
 *
 * @property faqItemsList List of FAQItem
 */
data class FAQResponse(
    @SerializedName("faqlist")
    val faqItemsList: List<FAQItem>? = null
)

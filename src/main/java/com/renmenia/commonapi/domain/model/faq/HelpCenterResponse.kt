package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

/**
 * Model for HelpCenter response.
 *
 * @property categoryLinks CategoryLinks
 * @property guides List of Guide
 * @property searchUrl Search link
 * @property topQuestions List of top questions
 */
data class HelpCenterResponse(
    @SerializedName("categoryLinks")
    val categoryLinks: CategoryLinks? = null,
    @SerializedName("guides")
    val guides: List<Guide>? = null,
    @SerializedName("searchUrl")
    val searchUrl: String? = "",
    @SerializedName("topQuestions")
    val topQuestions: List<Any>? = null
)

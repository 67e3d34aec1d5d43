/*
 * Wraps the category list; note the JSON key is spelled "categorys".
 */
package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

data class FAQCategoriesResponse(
    @SerializedName("categorys")
    val categories: List<FAQCategory>? = null
)

/*
 * Holds one FAQ entry parsed by Gson from JSON: its tags, question, answer, category levels, type
 * and optional video link.
 */
package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys keep their defaults, null or false for hasVideo; tags and path map into
 * tagsList and apiPath.
 */
data class FAQItem(
    @SerializedName("tags")
    var tagsList: List<String>? = null,
    @SerializedName("path")
    var apiPath: String? = null,
    @SerializedName("question")
    var question: String? = null,
    @SerializedName("answer")
    var answer: String? = null,
    @SerializedName("category")
    var category: FAQCategory? = null,
    @SerializedName("subcategory")
    var subCategory: FAQCategory? = null,
    @SerializedName("topic")
    var topic: FAQCategory? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: FaqType? = null,
    @SerializedName("hasVideo")
    var hasVideo: Boolean = false,
    @SerializedName("videoUrl")
    var videoUrl: String? = null

)

/*
 * Describes one help guide: its text, link and image details.
 */
package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to an empty string, so an absent key reads as empty.
 */
data class Guide(
    @SerializedName("imageAlt")
    val imageAlt: String? = "",
    @SerializedName("imageName")
    val imageName: String? = "",
    @SerializedName("imageNameAndroid")
    val imageNameAndroid: String? = "",
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("url")
    val url: String? = ""
)

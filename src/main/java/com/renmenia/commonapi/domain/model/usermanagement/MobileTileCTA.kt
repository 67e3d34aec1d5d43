/*
 * Carries the tile's headline, image string and message, each nullable and filled by Gson from the
 * matching key.
 */
package com.renmenia.commonapi.domain.model.usermanagement

import com.google.gson.annotations.SerializedName

data class MobileTileCTA(
    @SerializedName("headline") val headline: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("message") val message: String? = null
)

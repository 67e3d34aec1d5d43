package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

/**
 * Model for API response for Feature Library
 */
data class LibraryFeaturesResponse(
    @SerializedName(value = "library")
    val library: Library? = null
)

package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

/**
 * Model for feature eligibility in the API response for Feature Library
 */
data class Eligibility(
    @SerializedName(value = "featurename")
    var featureName: String? = null,
    @SerializedName(value = "eligible")
    var eligible: Boolean? = null,
    @SerializedName(value = "prerequisites")
    var prerequisites: List<String>? = null
)

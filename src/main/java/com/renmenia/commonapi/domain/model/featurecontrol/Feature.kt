package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

/**
 * Model for a feature in the Library of the API response for Feature Library
 */
data class Feature(
    @SerializedName(value = "attribute")
    var attribute: String,
    @SerializedName(value = "featurename")
    var featureName: String,
    @SerializedName(value = "featurestatus")
    var featureStatus: FeatureStatus,
    @SerializedName(value = "versionid")
    var versionId: String,
)

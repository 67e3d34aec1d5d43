/*
 * Wraps the per-feature eligibility entries found under the features key.
 */
package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

data class FeaturesEligibility(
    @SerializedName(value = "features")
    var features: List<Eligibility>? = null
)

package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

/**
 * Model for API response for Feature Library eligibility
 */
data class LibraryFeaturesEligibilityResponse(
    @SerializedName(value = "eligibility")
    val eligibility: FeaturesEligibility? = null,
    @SerializedName(value = "accountdata")
    val accountData: AccountStatus? = null,
    @SerializedName(value = "tiles")
    val tiles: List<Tile>? = null
)

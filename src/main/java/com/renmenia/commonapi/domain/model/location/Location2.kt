package com.renmenia.commonapi.domain.model.location

import com.google.gson.annotations.SerializedName

/** One ATM or retail location. */
data class Location2(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("locationtype")
    val locationType: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("postalcode")
    val postalCode: String? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("distance")
    val distance: Double? = null
)

package com.renmenia.commonapi.domain.model.location

import com.google.gson.annotations.SerializedName

/** One ATM or retail location (its coordinates come as text). */
data class AtmLocation(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val locationType: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("zip")
    val postalCode: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("distance")
    val distance: Double = 0.0
)

package com.renmenia.commonapi.domain.model.location

import com.google.gson.annotations.SerializedName

/** The locations found by a search, in their groups: the partners' stores, the ATMs, the cash deposit places. */
data class LocationsResponse(
    @SerializedName("locations")
    val locations: Locations? = null,
    @SerializedName("bannertext")
    val bannerText: String? = null
) {
    data class Locations(
        @SerializedName("partnerLocations")
        val partnerLocations: List<LocationGroup>? = null,
        @SerializedName("atmLocations")
        val atmLocations: LocationGroup? = null,
        @SerializedName("depositLocations")
        val depositLocations: LocationGroup? = null
    )

    data class LocationGroup(
        @SerializedName("headingText")
        val headingText: String? = null,
        @SerializedName("locations")
        val locations: List<AtmLocation>? = null
    )
}

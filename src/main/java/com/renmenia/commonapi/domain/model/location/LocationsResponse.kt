package com.renmenia.commonapi.domain.model.location

import com.google.gson.annotations.SerializedName

/** The locations found by a search. */
data class LocationsResponse(
    @SerializedName("locations")
    val locations: List<Location2>? = null
)

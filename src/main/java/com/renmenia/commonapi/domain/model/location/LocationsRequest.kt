package com.renmenia.commonapi.domain.model.location

/**
 * A search for ATM and retail locations: around a point, or in a city or postal code. [type] says
 * which kinds of location are wanted.
 */
class LocationsRequest(
    val type: FilterType = FilterType.BOTH,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val city: String? = null,
    val zipcode: String? = null,
) {
    /** The kinds of location as the server's locationtype parameter names them. */
    val locationType: LocationType
        get() = when (type) {
            FilterType.ATM -> LocationType.ATM
            FilterType.RETAIL -> LocationType.RETAIL
            FilterType.BOTH -> LocationType.BOTH
        }

    val postalCode: String? get() = zipcode

    enum class FilterType { ATM, RETAIL, BOTH }

    enum class LocationType(val value: String) {
        ATM("atm"),
        RETAIL("retail"),
        BOTH("atm,retail"),
    }
}

/*
 * Holds a locations reply as plain mutable data on top of GatewayResponse. Locations groups a list
 * of partner LocationItem entries with single ATM and deposit entries, and each LocationItem wraps
 * a list of LocationV2 places.
 */
package com.aldania.networkcorelib.connections.locations.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class LocationsResponseV2 : GatewayResponse() {

    var locations: Locations? = null
    var bannertext: String? = null

    /**
     * Only partnerLocations is a list; ATM and deposit places each share one LocationItem's
     * locations list.
     */
    data class Locations(var partnerLocations: List<LocationItem>? = null,
                         var atmLocations: LocationItem? = null,
                         var depositLocations: LocationItem? = null)

    data class LocationItem(
        var headingText: String? = "",
        var locations: List<LocationV2>? = null,
        var logoUrl: String? = "",
        var partnerName: String? = "")

    /**
     * These are candidate values for LocationV2.type, but nothing here checks type against them.
     */
    companion object {
        const val LOCATION_TYPE_ATM = "atm"
        const val LOCATION_TYPE_RETAIL = "retail"
        const val LOCATION_TYPE_BOTH = "both"
        const val LOCATION_TYPE_PARTNER = "partner"
    }

    /**
     * Coordinates stay strings that callers must parse, and distance is the only non-nullable
     * field, defaulting to 0.0.
     */
    data class LocationV2(
        var chainCode: String? = "",
        var partnerIdentifier: String? = "",
        var type: String? = "",
        var name: String? = "",
        var address: String? = "",
        var city: String? = "",
        var state: String? = "",
        var zip: String? = "",
        var country: String? = "",
        var longitude: String? = "",
        var latitude: String? = "",
        var distance: Double = 0.0,
        var features: List<String>? = null)
}

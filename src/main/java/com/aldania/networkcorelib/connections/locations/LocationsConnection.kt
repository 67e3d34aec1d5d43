/*
 * Wraps two gateway location lookups. Each method builds the gateway headers, forwards its
 * arguments to the matching service call, and passes that call to fetch together with the response
 * class to return.
 */
package com.aldania.networkcorelib.connections.locations

import com.aldania.networkcorelib.connections.locations.data.LocationsResponse
import com.aldania.networkcorelib.connections.locations.data.LocationsResponseV2
import com.aldania.networkcorelib.gateway.GatewayConnection

class LocationsConnection: GatewayConnection() {
    /**
     * Latitude and longitude stay null, and city and postal code stay empty strings, unless the
     * caller gives them.
     */
    suspend fun fetchLocations(locationType: String, latitude: Double? = null, longitude: Double? = null,
                               city: String = "", postalcode: String = ""):LocationsResponse {
        val headers = getGatewayHeader()
        // The service's first parameter is left at its default value
        return fetch(getService().getLocations(headers = headers, locationType = locationType, latitude = latitude,
            longitude = longitude, city = city, postalcode = postalcode),
            LocationsResponse::class.java)
    }
    /**
     * Unlike fetchLocations, the city and postal code filters default to null rather than empty
     * strings, and an optional offset is passed along.
     */
    suspend fun fetchLocationsV2(partnerName:String,lat: Double? = null, lng : Double? = null,
                                 city: String? = null, postalcode: String? = null, offset :Double? = null): LocationsResponseV2{
        val headers = getGatewayHeader()
        // The service's first parameter and the one after partnerName are left at their default values
        return fetch(getService().getLocationsV2(headers = headers, partnerName = partnerName, lat = lat, lng = lng,
            city = city, postalcode = postalcode, offset = offset),
            LocationsResponseV2::class.java)
    }
}

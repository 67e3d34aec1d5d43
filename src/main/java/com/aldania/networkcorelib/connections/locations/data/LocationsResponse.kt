package com.aldania.networkcorelib.connections.locations.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson fills locations from the JSON "locations" key, and it stays null when that key is absent.
 * The private setter stops callers from reassigning the list.
 */
class LocationsResponse: GatewayResponse() {
    companion object{
        const val LOCATION_TYPE_BOTH = "both"
        const val LOCATION_TYPE_PARTNER = "partner"
        const val LOCATION_TYPE_ATM = "atm"
        const val LOCATION_TYPE_RETAIL = "retail"
    }

    @SerializedName("locations")
    var locations:ArrayList<Location>? = null
        private set

}

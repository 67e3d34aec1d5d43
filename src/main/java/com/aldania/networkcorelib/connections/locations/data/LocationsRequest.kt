/*
 * Coordinates are held as strings, and atmtype and retailtype default to 1.
 */
package com.aldania.networkcorelib.connections.locations.data

data class LocationsRequest(var latitude: String?, var longitude: String?,
                            var atmtype: Int = 1, var retailtype: Int = 1)

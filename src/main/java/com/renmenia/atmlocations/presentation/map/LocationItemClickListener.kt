/*
 * When a location is tapped, it becomes the fragment's selection, the map zooms to that single
 * location, and then its details are shown.
 */
package com.renmenia.atmlocations.presentation.map

import com.renmenia.commonapi.domain.model.location.AtmLocation

class LocationItemClickListener(
    private val fragment: AtmLocationsMapFragment
) : (AtmLocation) -> Unit {

    override fun invoke(location: AtmLocation) {
        fragment.selectedLocation = location
        fragment.displayLocations(listOf(location))

        fragment.showSelectedLocation()
    }
}

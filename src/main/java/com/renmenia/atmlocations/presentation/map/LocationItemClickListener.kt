package com.renmenia.atmlocations.presentation.map

import com.renmenia.commonapi.domain.model.location.Location

class LocationItemClickListener(
    private val fragment: AtmLocationsMapFragment
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        // Stored so the next data update reopens this location's info window.
        fragment.selectedLocation = location
        fragment.displayLocations(listOf(location))

        fragment.showSelectedLocation()
    }
}

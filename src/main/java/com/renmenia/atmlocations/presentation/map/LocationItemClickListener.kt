package com.renmenia.atmlocations.presentation.map

import com.renmenia.commonapi.domain.model.location.Location2

class LocationItemClickListener(
    private val fragment: AtmLocationsMapFragment
) : (Location2) -> Unit {

    override fun invoke(location: Location2) {
        // Stored so the next data update reopens this location's info window.
        fragment.selectedLocation = location
        fragment.displayLocations(listOf(location))

        fragment.showSelectedLocation()
    }
}

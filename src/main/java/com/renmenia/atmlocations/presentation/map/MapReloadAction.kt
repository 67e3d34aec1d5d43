/*
 * Takes no arguments and hands the fragment to the shared map reload.
 */
package com.renmenia.atmlocations.presentation.map

class MapReloadAction(
    private val fragment: AtmLocationsMapFragment
) : () -> Unit {

    override fun invoke() {
        AtmLocationsMapFragment.reloadMap(fragment)
    }
}

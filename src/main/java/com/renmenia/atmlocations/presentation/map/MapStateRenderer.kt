/*
 * Routes each UI state to the fragment's handler, with ResultCallback for errors and
 * AtmLocationsDataUpdater for success; both are created again for every state.
 */
package com.renmenia.atmlocations.presentation.map

import com.renmenia.atmlocations.presentation.map.model.LocationSection
import com.renmenia.core.presentation.UiState

class MapStateRenderer(
    private val fragment: AtmLocationsMapFragment
) : (UiState<List<LocationSection>>) -> Unit {

    override fun invoke(uiState: UiState<List<LocationSection>>) {
        fragment.handleUiState(
            uiState,
            onErrorState = ResultCallback(fragment),
            onSuccess = AtmLocationsDataUpdater(fragment)
        )
    }
}

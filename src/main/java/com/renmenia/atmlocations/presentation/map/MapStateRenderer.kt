package com.renmenia.atmlocations.presentation.map

import com.renmenia.core.presentation.UiState

class MapStateRenderer(
    private val fragment: AtmLocationsMapFragment
) : (UiState) -> Unit {

    /**
     * A new updater and retry action are built for every state emitted.
     */
    override fun invoke(uiState: UiState) {
        fragment.handleUiState(
            uiState,
            onError = ErrorRetryAction(fragment),
            onSuccess = AtmLocationsDataUpdater(fragment)
        )
    }
}

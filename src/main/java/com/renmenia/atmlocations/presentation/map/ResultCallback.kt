/*
 * On any error, clears skipNextCameraRefresh, hides progress and shows the generic error dialog,
 * ignoring the error's details.
 */
package com.renmenia.atmlocations.presentation.map

import com.renmenia.core.presentation.UiState

class ResultCallback(private val fragment: AtmLocationsMapFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(errorState: UiState.ErrorState) {
        fragment.skipNextCameraRefresh = false
        fragment.hideProgress()
        fragment.showGenericErrorDialog()
    }
}

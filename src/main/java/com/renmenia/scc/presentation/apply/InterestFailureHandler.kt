/*
 * Handles a failed interest request by hiding progress, showing the generic error dialog and
 * marking the acquisition event failed with its error code.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.core.presentation.UiState

class InterestFailureHandler(
    private val fragment: SCCInterestFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showGenericErrorDialogDefault()
        fragment.acquisitionEvent?.apply {
            resultsFees = "failed"
        }
        fragment.acquisitionEvent?.apply {
            code = error.getErrorCodeText()
        }
        // This still runs when acquisitionEvent is null.
        fragment.recordTapApply()
    }
}

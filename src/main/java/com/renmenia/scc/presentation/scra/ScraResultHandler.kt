/*
 * Routes each upload UiState through the fragment's handleUiState, pairing errors with
 * ScraUploadFailedHandler and success with ScraModalDialogHandler.
 */
package com.renmenia.scc.presentation.scra

import com.renmenia.core.presentation.UiState

class ScraResultHandler(private val fragment: SCRABenefitsFragment) : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ScraUploadFailedHandler(fragment),
            onSuccess = ScraModalDialogHandler(fragment)
        )
    }
}

package com.renmenia.scc.presentation.apply

import com.renmenia.core.presentation.UiState

class LandingStateHandler(
    private val fragment: SCCLandingFragment
) : Function1<UiState, Unit> {
    /**
     * Routes each docsResult state through handleUiState to the landing failure or documents
     * handler.
     */
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            state,
            onErrorState = LandingFailureHandler(fragment),
            onSuccessResponse = LandingDocumentsHandler(fragment)
        )
    }
}

package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

internal class HubStateObserver(private val fragment: SCCHubFragment) : (Any?) -> Unit {
    /**
     * Throws when the value is null or is not a UiState.
     */
    override fun invoke(it: Any?) {
        fragment.handleUiState(
            state = it as UiState,
            errorHandler = HubErrorHandler(fragment),
            successHandler = CreditScoreObserver(fragment)
        )
    }
}

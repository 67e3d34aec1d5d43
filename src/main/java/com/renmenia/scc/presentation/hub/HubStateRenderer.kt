package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

/**
 * Each call creates new handlers: the error modal for errors and the update dialog for success.
 */
internal class HubStateRenderer(private val fragment: SCCHubFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            state,
            errorHandler = ShowErrorModalHandler(fragment),
            successHandler = SccUpdateDialogHandler(fragment),
        )
    }
}

package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

/** Forwards each observed [UiState] to the fragment's shared state handling. */
internal class HubStateNavigator(private val fragment: SCCHubFragment) : (UiState) -> Unit {
    /**
     * This navigator pairs error states with these dismiss and refresh-pin callbacks.
     */
    override fun invoke(state: UiState) = fragment.handleUiState(
        state = state,
        onDismiss = HubStateRefreshCallback(fragment),
        onRefreshPin = HubCardUpdatedHandler(fragment),
    )
}

package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

/** Forwards each [UiState] to the fragment's shared state handling. */
internal class HubStateHandler(private val fragment: SCCHubFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        // This handler pairs error states with these dismiss and refresh-pin callbacks.
        fragment.handleUiState(
            state = state,
            onDismiss = HubStateDismissHandler(fragment),
            onRefreshPin = HubRefreshCallback(fragment),
        )
    }
}

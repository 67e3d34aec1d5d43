package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

/** Forwards each observed [UiState] to the fragment's shared state handling. */
internal class HubStateObserver2(private val fragment: SCCHubFragment) : (UiState) -> Unit {
    /**
     * This observer pairs error states with these dismiss and refresh-pin callbacks.
     */
    override fun invoke(state: UiState) = fragment.handleUiState(
        state = state,
        onDismiss = FragmentRefreshHandler(fragment),
        onRefreshPin = SecuredCardNavigateHandler(fragment),
    )
}

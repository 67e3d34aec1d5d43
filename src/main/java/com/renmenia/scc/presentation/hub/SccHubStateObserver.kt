package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

class SccHubStateObserver(private val fragment: SCCHubFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        // Fresh handler instances are built on every state emission rather than reused.
        fragment.handleUiState(
            state,
            onDismiss = HubDismissHandler(fragment),
            onCreditCardError = HubCreditCardHandler(fragment)
        )
    }
}

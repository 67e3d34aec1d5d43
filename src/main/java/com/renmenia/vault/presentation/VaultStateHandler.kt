package com.renmenia.vault.presentation

import com.renmenia.core.presentation.UiState

internal class VaultStateHandler(
    private val fragment: VaultEntranceFragment,
) : (UiState) -> Unit {
    /**
     * Fresh data and error handlers are built for each state, all tied to the same fragment.
     */
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            state = state,
            onDataReceived = VaultDataHandler(fragment),
            onErrorOverride = ErrorDismissHandler(fragment)
        )
    }
}

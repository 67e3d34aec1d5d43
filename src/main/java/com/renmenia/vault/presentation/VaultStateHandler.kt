/*
 * Adapts each vault UI state to the fragment's handleUiState, sending error states to
 * ErrorDismissHandler and successful data to VaultDataHandler. New handlers are built for each
 * state.
 */
package com.renmenia.vault.presentation

import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.core.presentation.UiState

internal class VaultStateHandler(
    private val fragment: VaultEntranceFragment,
) : (UiState<VaultsResponse>) -> Unit {
    override fun invoke(state: UiState<VaultsResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ErrorDismissHandler(fragment),
            onSuccess = VaultDataHandler(fragment)
        )
    }
}

/*
 * Shows the generic error dialog for every error state; its action presses back.
 */
package com.renmenia.vault.presentation

import com.renmenia.core.presentation.UiState

internal class ErrorDismissHandler(
    private val fragment: VaultEntranceFragment,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.showGenericErrorDialog(BackPressAction(fragment))
    }
}

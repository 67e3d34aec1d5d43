/*
 * Passes each set-limit UiState to the fragment's handleUiState, showing the failure page on error
 * and the confirm dialog on success.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

class ObserveStateAction(
    private val fragment: SetCreditLimitFragment,
) : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ShowFailurePageAction(fragment),
            onSuccess = SetCreditLimitConfirmDialog(fragment)
        )
    }
}

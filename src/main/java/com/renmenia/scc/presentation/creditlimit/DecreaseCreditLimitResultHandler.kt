/*
 * Sends the decrease request's UiState<Unit> through the fragment's handleUiState.
 * ShowCancelDialogAction handles errors and DecreaseCreditLimitConfirmDialog handles success.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class DecreaseCreditLimitResultHandler(
    private val fragment: DecreaseCreditLimitFragment
) : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = ShowCancelDialogAction(fragment),
            onSuccess = DecreaseCreditLimitConfirmDialog(fragment)
        )
    }
}

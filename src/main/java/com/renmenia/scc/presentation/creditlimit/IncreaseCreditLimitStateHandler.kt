/*
 * Routes the increase screen's UiState<Unit> into handleUiState. IncreaseLimitErrorDialogLambda
 * handles errors and IncreaseLimitDialogHandler handles success, and both callbacks are created
 * anew on every call.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class IncreaseCreditLimitStateHandler(
    private val fragment: IncreaseCreditLimitFragment
) : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>): Unit {
        fragment.handleUiState(
            state,
            onErrorState = IncreaseLimitErrorDialogLambda(fragment),
            onSuccess = IncreaseLimitDialogHandler(fragment)
        )
    }
}

package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

/**
 * Errors hide progress and show the error dialog, and success goes to SetLimitBalanceLambda.
 */
internal class SetCreditLimitStateHandler(
    private val fragment: SetCreditLimitFragment
) : (UiState) -> Unit {
    override fun invoke(state: UiState): Unit {
        fragment.handleUiState(
            state,
            onErrorState = SetCreditLimitErrorHandler2(fragment),
            onSuccess = SetLimitBalanceLambda(fragment)
        )
    }
}

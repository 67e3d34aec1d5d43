package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

/**
 * Errors go to AdjustCreditLimitErrorHandler and success to HandleAdjustResultAction.
 */
internal class AdjustCreditLimitResultHandler(
    private val fragment: AdjustCreditLimitFragment
) : (UiState) -> Unit {
    override fun invoke(state: UiState): Unit {
        fragment.handleUiState(
            state,
            onErrorState = AdjustCreditLimitErrorHandler(fragment),
            onSuccess = HandleAdjustResultAction(fragment)
        )
    }
}

package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

/**
 * Passes only onSuccess, so errors fall to the default onError of handleUiState.
 */
internal class UpdateCreditLineStateHandler(
    private val fragment: UpdateCreditLineFragment
) : (UiState) -> Unit {
    override fun invoke(state: UiState): Unit {
        fragment.handleUiState(
            state,
            onSuccess = ShowCreditLimitResultAction(fragment)
        )
    }
}

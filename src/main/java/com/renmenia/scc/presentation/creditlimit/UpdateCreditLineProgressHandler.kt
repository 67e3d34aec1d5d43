package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class UpdateCreditLineProgressHandler(
    private val fragment: UpdateCreditLineFragment
) : (UiState) -> Unit {
    override fun invoke(state: UiState): Unit {
        // Passes only onSuccess, so errors fall to the default onError of handleUiState.
        fragment.handleUiState(
            state,
            onSuccess = EligibilityChangedHandler(fragment)
        )
    }
}

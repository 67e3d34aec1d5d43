package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

class RenderStateWithRetry(fragment: LinkAccountDashboardFragment) : (UiState) -> Unit {
    private val fragment: LinkAccountDashboardFragment = fragment
    override fun invoke(state: UiState) {
        // Errors go to SpinnerOffHandler and successes to SpinnerOnHandler, built anew each time.
        fragment.handleUiState(
            state = state,
            onError = SpinnerOffHandler(fragment),
            onSuccess = SpinnerOnHandler(fragment)
        )
    }
}

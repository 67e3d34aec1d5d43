package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

class RenderStateWithCallbacks(fragment: LinkAccountDashboardFragment) : (UiState) -> Unit {
    private val fragment: LinkAccountDashboardFragment = fragment
    override fun invoke(state: UiState) {
        // Errors go to ErrorVisibilityHandler and successes to LoadingShownHandler, with fresh
        // handlers built for each state.
        fragment.handleUiState(
            state = state,
            onError = ErrorVisibilityHandler(fragment),
            onSuccess = LoadingShownHandler(fragment)
        )
    }
}

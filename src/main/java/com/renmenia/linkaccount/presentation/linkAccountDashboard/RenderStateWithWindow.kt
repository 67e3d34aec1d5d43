package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

class RenderStateWithWindow(receiver: LinkAccountDashboardFragment) : (UiState) -> Unit {
    private val fragment: LinkAccountDashboardFragment = receiver
    override fun invoke(state: UiState) {
        // Errors go to ShowErrorReference and successes to DashboardStateObserver, with new
        // handler instances built for each state.
        fragment.handleUiState(
            state = state,
            onError = ShowErrorReference(fragment),
            onSuccess = DashboardStateObserver(fragment)
        )
    }
}

package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

class RenderStateWithEmptyState(receiver: LinkAccountDashboardFragment) : (UiState) -> Unit {
    private val fragment: LinkAccountDashboardFragment = receiver
    override fun invoke(state: UiState) {
        // No onError is passed, so errors fall to handleUiState's default for that parameter.
        fragment.handleUiState(
            state = state,
            onSuccess = ShowAccountHandler(fragment)
        )
    }
}

package com.renmenia.managecard.presentation.dashboard

import com.renmenia.core.presentation.UiState

class StateRenderer(
    private val fragment: ManageCardDashboardFragment
) : (UiState) -> Unit {
    /**
     * Each state gets a new SelectedCardHandler, all bound to the same fragment.
     */
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            state = state,
            onSelectedCardUpdated = SelectedCardHandler(fragment)
        )
    }
}

package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import com.renmenia.core.presentation.UiState

class ActivateTrackCardStateObserver(
    private val fragment: ActivateTrackCardFragment
) : (UiState) -> Unit {
    /**
     * Maps each UI state to exactly one fragment call. Success passes state.data straight to
     * showCards.
     */
    override fun invoke(state: UiState) {
        when (state) {
            is UiState.LoadingState -> fragment.showLoading()
            is UiState.SuccessState -> fragment.showCards(
                state.data
            )

            is UiState.ErrorState -> fragment.showError()
        }
    }
}

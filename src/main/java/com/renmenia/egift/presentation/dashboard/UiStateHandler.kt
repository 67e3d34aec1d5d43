package com.renmenia.egift.presentation.dashboard

import com.renmenia.core.presentation.UiState

/**
 * Observer for the view model's UI state.
 * It handles different UI states such as loading, error, or success.
 */
class UiStateHandler(private val fragment: EGiftRewardsDashboardFragment) : Function1<UiState<*>, Unit> {
    override fun invoke(uiState: UiState<*>) {
        // New error and success callbacks, bound to this fragment, are built for every emitted
        // state.
        fragment.handleUiState(uiState, handleError = ShowErrorFunction(fragment), handleSuccess = RewardsListHandler(fragment))
    }
}

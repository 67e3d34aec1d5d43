/*
 * Passes a UiState to the fragment's handleUiState, supplying ErrorStateHandler, which reloads the
 * dashboard, for errors and FinishActivityHandler, which finishes the activity, for success.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.core.presentation.UiState

class StateDispatcher(
    private val fragment: DashboardFragment
) : Function1<UiState<*>, Unit> {
    override fun invoke(state: UiState<*>) {
        fragment.handleUiState(state,
            handleError = ErrorStateHandler(fragment),
            handleSuccess = FinishActivityHandler(fragment),
        )
    }
}

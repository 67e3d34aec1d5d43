package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.core.presentation.UiState

class ErrorStateHandler(
    private val fragment: DashboardFragment
) : Function1<UiState.ErrorState, Unit> {
    /**
     * Any error, whatever its content, reloads the whole dashboard.
     */
    override fun invoke(errorState: UiState.ErrorState) {
        fragment.reloadDashboard()
    }
}

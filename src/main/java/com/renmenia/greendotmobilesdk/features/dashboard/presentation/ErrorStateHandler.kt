/*
 * Handles any error state by reloading the dashboard, ignoring the error's contents.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.core.presentation.UiState

class ErrorStateHandler(
    private val fragment: DashboardFragment
) : Function1<UiState.Error, Unit> {
    override fun invoke(errorState: UiState.Error) {
        fragment.reloadDashboard()
    }
}

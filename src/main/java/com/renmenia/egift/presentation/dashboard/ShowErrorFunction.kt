package com.renmenia.egift.presentation.dashboard

import com.renmenia.core.presentation.UiState

/**
 * Forwards error states to the fragment's error display.
 */
class ShowErrorFunction(private val fragment: EGiftRewardsDashboardFragment) : Function1<UiState.Error, Unit> {
    override fun invoke(p1: UiState.Error) {
        // The error state is passed on unchanged, and the fragment decides how to show it.
        fragment.showError(p1)
    }
}

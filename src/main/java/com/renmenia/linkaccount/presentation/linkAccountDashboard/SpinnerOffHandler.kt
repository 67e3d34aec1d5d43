/*
 * Ignores the error's details and only calls showDeleteCardResult with false, unlike
 * ErrorVisibilityHandler, which forwards the error.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

internal class SpinnerOffHandler(
    private val fragment: LinkAccountDashboardFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.showDeleteCardResult(false)
    }
}

/*
 * Forwards the error to showDeleteAccountResult with false; LoadingShownHandler calls it with true
 * and null.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

internal class ErrorVisibilityHandler(
    private val fragment: LinkAccountDashboardFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.showDeleteAccountResult(false, error)
    }
}

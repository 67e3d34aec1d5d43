/*
 * Handles an overdraft lookup error by hiding progress and showing the fragment's default generic
 * error dialog with no extra action.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.core.presentation.UiState

internal class LandingDismissErrorHandler(
    private val fragment: DirectDepositLandingFragment,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showGenericErrorDialogDefault()
    }
}

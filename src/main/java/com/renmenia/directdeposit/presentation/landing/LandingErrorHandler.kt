/*
 * Handles an account-details error by hiding progress and showing a generic error dialog whose
 * action is LandingRefreshAction, which leaves the screen.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.core.presentation.UiState

internal class LandingErrorHandler(
    private val fragment: DirectDepositLandingFragment,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showGenericErrorDialog(LandingRefreshAction(fragment))
    }
}

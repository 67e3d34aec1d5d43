/*
 * Routes account-details states through the fragment's common handler: an error shows a dialog
 * whose action leaves the screen, and success fills in the number fields.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.core.presentation.UiState

class LandingAccountObserver(
    private val fragment: DirectDepositLandingFragment,
) : (UiState<AccountDetailsResponse>) -> Unit {
    override fun invoke(state: UiState<AccountDetailsResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = LandingErrorHandler(fragment),
            onSuccess = LandingAccountDetailsUpdater(fragment),
        )
    }
}

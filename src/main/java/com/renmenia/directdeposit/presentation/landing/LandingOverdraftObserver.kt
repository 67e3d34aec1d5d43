/*
 * Routes overdraft URL states: an error shows the default generic dialog, and success opens that
 * URL in the in-app web view.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.core.presentation.UiState

internal class LandingOverdraftObserver(
    private val fragment: DirectDepositLandingFragment,
) : (UiState<String>) -> Unit {
    override fun invoke(state: UiState<String>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = LandingDismissErrorHandler(fragment),
            onSuccess = LandingOverdraftWebViewLauncher(fragment),
        )
    }
}

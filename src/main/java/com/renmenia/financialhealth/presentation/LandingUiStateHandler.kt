/*
 * Passes landing state to handleUiState, with an error dialog for failures and navigation to the
 * web view on success.
 */
package com.renmenia.financialhealth.presentation

import com.renmenia.core.presentation.UiState

class LandingUiStateHandler(private val fragment: FinancialHealthLandingFragment) : (Any) -> Unit {
    override fun invoke(state: Any) {
        // A non-UiState value throws ClassCastException; the String type argument is not checked.
        fragment.handleUiState(
            uiState = state as UiState<String>,
            onErrorState = ShowLandingErrorDialog(fragment),
            onSuccess = NavigateToWebView(fragment)
        )
    }
}

/*
 * Passes opt-out state to handleUiState, routing failures to OptOutErrorHandler and success to
 * OptOutSuccessHandler.
 */
package com.renmenia.financialhealth.presentation

import com.renmenia.core.presentation.UiState

class OptOutStateHandler(private val fragment: FinancialHealthOptOutFragment) : (Any) -> Unit {
    override fun invoke(state: Any) {
        fragment.handleUiState(
            uiState = state as UiState<String>,
            onErrorState = OptOutErrorHandler(fragment),
            onSuccess = OptOutSuccessHandler(fragment)
        )
    }
}

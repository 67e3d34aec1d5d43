/*
 * Passes each termAcceptance state to fragment.handleUiState, building new error and success
 * handlers for the same fragment on every call.
 */
package com.renmenia.creditscore.presentation.terms

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.presentation.UiState

internal class StateHandler(private val fragment: CreditScoreAgreementFragment) : (UiState<CommonApiResponse>) -> Unit {
    override fun invoke(state: UiState<CommonApiResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ErrorHandler(fragment),
            onSuccess = RefreshAndCloseHandler(fragment)
        )
    }
}

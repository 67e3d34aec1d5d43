/*
 * Observes the interest request's state and passes each UiState to the fragment's handleUiState,
 * with new failure and success handlers bound to that same fragment.
 */
package com.renmenia.scc.presentation.apply

import com.renmenia.commonapi.domain.model.account.AppSettingsResponse
import com.renmenia.core.presentation.UiState

class InterestStateHandler(
    private val fragment: SCCInterestFragment
) : Function1<UiState<AppSettingsResponse>, Unit> {
    override fun invoke(state: UiState<AppSettingsResponse>) {
        fragment.handleUiState(
            state,
            onErrorState = InterestFailureHandler(fragment),
            onSuccess = InterestSuccessHandler(fragment)
        )
    }
}

/*
 * Forwards each credit payments UI state to the fragment's handleUiState, creating a new
 * HubDismissHandler for errors and a new HubCreditCardHandler for success on every call.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse

class SccHubStateObserver(private val fragment: SCCHubFragment) : (UiState<GetCreditPaymentsResponse>) -> Unit {
    override fun invoke(state: UiState<GetCreditPaymentsResponse>) {
        fragment.handleUiState(
            state,
            onErrorState = HubDismissHandler(fragment),
            onSuccess = HubCreditCardHandler(fragment)
        )
    }
}

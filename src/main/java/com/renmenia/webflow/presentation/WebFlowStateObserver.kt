/*
 * Routes each web flow UI state to the fragment's handler: ErrorDialogHandler handles failures and
 * ResponseHandler loads the returned URL on success.
 */
package com.renmenia.webflow.presentation

import com.renmenia.commonapi.domain.model.auth.response.LoginWebFlowResponse
import com.renmenia.core.presentation.UiState

class WebFlowStateObserver(private val fragment: WebFlowFragment) :
    (UiState<LoginWebFlowResponse>) -> Unit {
    override fun invoke(state: UiState<LoginWebFlowResponse>) {
        fragment.handleUiState(
            state,
            onErrorState = ErrorDialogHandler(fragment),
            onSuccess = ResponseHandler(fragment)
        )
    }
}

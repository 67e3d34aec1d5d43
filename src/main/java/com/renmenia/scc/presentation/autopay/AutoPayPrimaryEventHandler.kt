/*
 * Routes cancel-request UI states through handleUiState. Errors show the generic error modal, and
 * success goes to AutoPayUpdateHandler.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.core.presentation.UiState

internal class AutoPayPrimaryEventHandler(private val fragment: SCCAutoPayFragment) :
    (UiState<SccCancelResponse>) -> Unit {
    override fun invoke(event: UiState<SccCancelResponse>) {
        fragment.handleUiState(event, onErrorState = AutoPayCancelErrorHandler(fragment), onSuccess = AutoPayUpdateHandler(fragment))
    }
}

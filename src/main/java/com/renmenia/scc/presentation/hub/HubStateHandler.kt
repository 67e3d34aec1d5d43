/*
 * Relays payment-instrument UI states to the hub fragment's shared state handling, with a refresh
 * callback for errors.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse

/** Forwards each [UiState] to the fragment's shared state handling. */
internal class HubStateHandler(private val fragment: SCCHubFragment) : (UiState<PaymentInstrumentResponse>) -> Unit {
    override fun invoke(state: UiState<PaymentInstrumentResponse>) {
        // On success, the payment instrument change handler runs first and the status callback
        // second, each built fresh for this state.
        fragment.handleUiState(
            uiState = state,
            onErrorState = HubRefreshCallback(fragment),
            onSuccess = { HubPaymentInstrumentChangeHandler(fragment).invoke(it); SccStatusCallback(fragment).invoke() },
        )
    }
}

/*
 * Marks the view model's shared paymentEvent as failed, stores the error state's code text in it,
 * then sends it to trackEvent.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.core.presentation.UiState

internal class CardUpdateFailureHandler(
    private val viewModel: SCCPaymentViewModel
) : (UiState.ErrorState) -> Unit {

    override fun invoke(state: UiState.ErrorState) {
        viewModel.paymentEvent.resultsSchedule = "failed"
        viewModel.paymentEvent.code = state.getErrorCodeText()
        viewModel.trackEvent(viewModel.paymentEvent)
    }
}

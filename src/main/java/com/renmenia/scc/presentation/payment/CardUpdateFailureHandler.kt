package com.renmenia.scc.presentation.payment

import com.renmenia.core.presentation.UiState

private class CardUpdateFailureHandler(
    private val viewModel: SCCPaymentViewModel
) : (UiState.ErrorState) -> Unit {

    override fun invoke(state: UiState.ErrorState) {
        // Marks the shared payment event as failed and attaches the error code text before
        // publishing it.
        viewModel.paymentEvent.setResultsSchedule("failed")
        viewModel.paymentEvent.code = state.errorCodeText
        viewModel.publishPaymentEvent(viewModel.paymentEvent)
    }
}

/*
 * Reacts to a failed payment lookup by marking the view model's shared transaction event as failed
 * with the error's code text, then tracking it.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.core.presentation.UiState

class PaymentFailureHandler(
    private val viewModel: TransactionDetailsViewModel
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        viewModel.transactionEvent.resultDetail = "failed"
        viewModel.transactionEvent.code = error.getErrorCodeText()
        viewModel.trackEvent(viewModel.transactionEvent)
    }
}

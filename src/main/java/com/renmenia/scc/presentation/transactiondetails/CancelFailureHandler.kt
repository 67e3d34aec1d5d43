/*
 * Records a failed cancellation for analytics: marks the view model's shared action event as
 * failed, copies in the error code text from the error state, then sends it through trackEvent.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.core.presentation.UiState

internal class CancelFailureHandler(val viewModel: TransactionDetailsViewModel) : (UiState.ErrorState) -> Unit {
    override fun invoke(errState: UiState.ErrorState) {
        viewModel.transactionActionEvent.resultsAction = "failed"
        viewModel.transactionActionEvent.code = errState.getErrorCodeText()
        viewModel.trackEvent(viewModel.transactionActionEvent)
    }
}

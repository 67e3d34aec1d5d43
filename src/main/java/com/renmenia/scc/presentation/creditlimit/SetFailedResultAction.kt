/*
 * On an error state, marks the credit limit event's transfer result as failed and tracks it; no
 * error details are recorded.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

class SetFailedResultAction(
    private val viewModel: CreditLimitViewModel,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        viewModel.creditLimitEvent.resultTransfer = "failed"
        viewModel.trackEvent(viewModel.creditLimitEvent)
    }
}

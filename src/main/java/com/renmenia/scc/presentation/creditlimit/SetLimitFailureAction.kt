/*
 * Records a failed set-limit attempt on the view model's event, including the state's error code
 * text, then tracks it.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

class SetLimitFailureAction(
    private val viewModel: SetCreditLimitViewModel,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        viewModel.setCreditLimitEvent.resultSetLimit = "failed"
        viewModel.setCreditLimitEvent.code = state.getErrorCodeText()
        viewModel.trackEvent(viewModel.setCreditLimitEvent)
    }
}

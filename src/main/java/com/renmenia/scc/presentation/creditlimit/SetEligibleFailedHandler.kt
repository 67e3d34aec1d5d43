/*
 * Records a failed eligibility check on the view model's shared creditLimitEvent, copies in the
 * error code text, and submits the event for tracking.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.core.presentation.UiState

internal class SetEligibleFailedHandler(
    private val viewModel: SCCUpdateCreditLineViewModel
) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState): Unit {
        viewModel.creditLimitEvent.resultEligible = "failed"
        viewModel.creditLimitEvent.code = error.getErrorCodeText()
        // Both fields are written before trackEvent so the tracked event carries them.
        viewModel.trackEvent(viewModel.creditLimitEvent)
    }
}

/*
 * Records a failed activation for analytics: it marks the view model's shared event as failed,
 * copies the error's code text onto it, and then tracks it, so the fields must be set before
 * trackEvent.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import com.renmenia.core.presentation.UiState

class EnrollmentFailureHandler(
    private val viewModel: ActivateCardViewModel
) : Function1<UiState.ErrorState, Unit> {
    
    override fun invoke(errorState: UiState.ErrorState) {
        viewModel.sccActivateEvent.resultsActivate = "failed"
        viewModel.sccActivateEvent.code = errorState.getErrorCodeText()
        viewModel.trackEvent(viewModel.sccActivateEvent)
    }
}

package com.renmenia.featurecontrol.presentation.activatecard

import com.renmenia.core.presentation.UiState

class EnrollmentFailureHandler(
    private val viewModel: ActivateCardViewModel
) : Function1<UiState.ErrorState, Unit> {
    
    /**
     * The error code is set before tracking, so it goes out with this event.
     */
    override fun invoke(obj: UiState.ErrorState) {
        viewModel.sccActivateEvent.resultsActivate = "failed"
        viewModel.sccActivateEvent.code = obj.getErrorCodeText()
        viewModel.trackEvent(viewModel.sccActivateEvent)
    }
}

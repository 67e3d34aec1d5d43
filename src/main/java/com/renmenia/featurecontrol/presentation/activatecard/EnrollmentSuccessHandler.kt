/*
 * Records a successful activation: it marks the shared event as success and tracks it. The
 * response is not read, and any code left by an earlier failure stays on the event.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleResponse

class EnrollmentSuccessHandler(
    private val viewModel: ActivateCardViewModel
) : Function1<ActivateDDALowHurdleResponse, Unit> {
    
    override fun invoke(response: ActivateDDALowHurdleResponse) {
        viewModel.sccActivateEvent.resultsActivate = "success"
        viewModel.trackEvent(viewModel.sccActivateEvent)
    }
}

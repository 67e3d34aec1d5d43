/*
 * Move-money view model. It exposes its use case to the ACH eligibility extension functions and
 * reports in-app review display events.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.logic

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.inappreview.AppReviewReportingEvent
import com.renmenia.inappreview.PaymentSource

class MoveMoneyViewModel(val moveMoneyUseCase: MoveMoneyUseCase) : BaseViewModel() {

    fun trackAppReviewDisplayed(displayed: Boolean) {
        // The event is tagged with the E_CASH payment source and the caller's displayed flag, then
        // handed to the inherited `trackEvent`.
        AppReviewReportingEvent().apply {
            triggerSource = PaymentSource.E_CASH.source
            this.displayed = displayed
        }.also {
            trackEvent(it)
        }
    }
}

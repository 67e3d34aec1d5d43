/*
 * Passes every cancel-payment API result, whatever its outcome, to the view model's trackResult
 * under an attempted event named Payment_Cancel.
 */
package com.renmenia.billpay.presentation.payment.cancel

import com.renmenia.core.analytics.AttemptedCommonEvent
import com.renmenia.core.data.remote.ApiResult

class CancelPaymentAnalyticsTracker(private val viewModel: CancelPaymentDetailsViewModel) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        viewModel.trackResult(AttemptedCommonEvent("Payment_Cancel"), result)
    }
}

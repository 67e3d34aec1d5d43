/*
 * Passes each API result to trackResult with the view model's payment event as read at call time.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.core.data.remote.ApiResult

internal class PaymentUpdateHandler(private val viewModel: MakeAndEditPaymentViewModel): (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        viewModel.trackResult(viewModel.paymentEvent, result)
    }
}

/*
 * A suspend function that makes the repository add-payee call on the view model's dispatcher.
 * saveManuallyPayee hands its ApiResult to launchTransformed.
 */
package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.commonapi.domain.model.billpay.AddPayeeResponse
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

class AddManuallyPayeeContinuation(
    val viewModel: AddManuallyBillPayeeViewModel,
    val payee: Payee
) : suspend () -> ApiResult<AddPayeeResponse> {
    override suspend fun invoke(): ApiResult<AddPayeeResponse> = withContext(viewModel.dispatcher) {
        viewModel.billPayRepository.createPayment(payee)
    }
}

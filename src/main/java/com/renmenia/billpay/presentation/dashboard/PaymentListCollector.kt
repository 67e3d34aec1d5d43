/*
 * Fetches bill pay history on the view model's dispatcher and hands callers the repository result
 * typed as ApiResult of BillPaymentListResponse.
 */
package com.renmenia.billpay.presentation.dashboard

import com.renmenia.commonapi.domain.model.billpay.BillPaymentListResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

internal class PaymentListCollector(private val viewModel: BillPayDashboardViewModel) {
    suspend fun collect() =
        withContext(viewModel.dispatcher) {
            @Suppress("UNCHECKED_CAST")
            viewModel.billPayRepository.getBillPayHistory() as ApiResult<BillPaymentListResponse>
        }
}

/*
 * Requests ACH delivery dates through the view model's ACH repository, building the request from
 * the same two fixed strings on every call.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse
import com.renmenia.commonapi.domain.model.ach.request.AchDeliveryDateRequest
import com.renmenia.core.data.remote.ApiResult

class DeliveryDateLoader(private val viewModel: SCCPaymentViewModel) {
    suspend fun load(): ApiResult<AchDeliveryDateResponse> {
        return viewModel.achRepository.addBankAccount(AchDeliveryDateRequest("2", "3"))
    }
}

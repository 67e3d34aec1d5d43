/*
 * Fetches the bill section for one account through the view model's secured card repository, with
 * the account id sent as the token.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.core.data.remote.ApiResult

class BillSectionLoader(
    private val viewModel: SCCPaymentViewModel,
    private val accountId: String
) {
    suspend fun load(): ApiResult<GetBillSectionResponse> {
        return viewModel.sccRepository.fetchCardTransactions(token = accountId)
    }
}

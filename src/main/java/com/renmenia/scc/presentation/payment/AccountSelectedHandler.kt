/*
 * Reorders the view model's payment source list when an account is selected, then rebuilds sources
 * from selectedSource, passing false.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.account.DdaAccountResponse

class AccountSelectedHandler(
    private val viewModel: SCCPaymentViewModel,
) : (DdaAccountResponse) -> Unit {
    override fun invoke(account: DdaAccountResponse) {
        viewModel.sortPaymentSourceList()

        viewModel.buildPaymentSources(viewModel.selectedSource, false)
    }
}

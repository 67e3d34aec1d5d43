/*
 * Records a successful cancellation by setting the view model's shared action event result to
 * success and tracking it, without touching its code field or reading the response.
 */
package com.renmenia.scc.presentation.transactiondetails

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse

internal class CancelSuccessHandler(val viewModel: TransactionDetailsViewModel) : (SccCancelResponse) -> Unit {
    override fun invoke(sccCancelResponse: SccCancelResponse) {
        viewModel.transactionActionEvent.resultsAction = "success"
        viewModel.trackEvent(viewModel.transactionActionEvent)
    }
}

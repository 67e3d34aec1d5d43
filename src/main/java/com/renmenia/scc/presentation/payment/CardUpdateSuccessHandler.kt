/*
 * On success, stores the result as the view model's selectedCard and posts its status text. It
 * then marks the shared paymentEvent as success and passes it to trackEvent.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.securedcreditcard.SccTransactionResult
import com.renmenia.core.extentions.toStatusText

internal class CardUpdateSuccessHandler(
    private val viewModel: SCCPaymentViewModel
) : (SccTransactionResult) -> Unit {

    override fun invoke(result: SccTransactionResult) {
        viewModel.selectedCard = result
        viewModel.statusText.postValue(result.transactionStatus.toStatusText())
        viewModel.paymentEvent.resultsSchedule = "success"
        viewModel.trackEvent(viewModel.paymentEvent)
    }
}

/*
 * Refreshes account data once a card activation response arrives. It launches a coroutine on the
 * view model that calls the SCC details use case when isScc is set and the general account details
 * use case otherwise, discarding the result and passing IgnoreErrorHandler as the handler.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardResponse

class PaymentInstrumentHandler(
    private val viewModel: ActivateCardViewModel
) : Function1<ActivateCardResponse, Unit> {
    
    override fun invoke(t: ActivateCardResponse) {
        viewModel.launch(IgnoreErrorHandler) {
            // isScc is read when the coroutine runs, so checkIsScc must be called before this
            // point.
            if (viewModel.isScc) {
                viewModel.getSCCDetailsUseCase()
            } else {
                viewModel.getAccountDetailsUseCase()
            }
            Unit
        }
    }
}

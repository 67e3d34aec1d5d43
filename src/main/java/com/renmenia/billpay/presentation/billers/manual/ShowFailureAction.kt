/*
 * Marks the view model's shared add-biller event as failed, with the error state's code text. It
 * then publishes the event through the view model.
 */
package com.renmenia.billpay.presentation.billers.manual

import com.renmenia.core.presentation.UiState

class ShowFailureAction(val viewModel: AddManuallyBillPayeeViewModel) :
    (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        viewModel.addBillerEvent.results = "failed"
        viewModel.addBillerEvent.code = state.getErrorCodeText()
        viewModel.publishAddBillerEvent(viewModel.addBillerEvent)
    }
}

/*
 * Marks the shared add-biller event as a success and clears any code left by an earlier failure.
 * It then publishes the event.
 */
package com.renmenia.billpay.presentation.billers.manual

class ShowSuccessAction(val viewModel: AddManuallyBillPayeeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.addBillerEvent.results = "success"
        viewModel.addBillerEvent.code = ""
        viewModel.publishAddBillerEvent(viewModel.addBillerEvent)
    }
}

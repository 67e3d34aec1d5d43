/*
 * Marks the shared addBillerEvent as successful and clears any code left by an earlier failure,
 * then sends it for tracking.
 */
package com.renmenia.billpay.presentation.billers.global

internal class SetSuccessResultAction(
    private val viewModel: GlobalBillerInformationViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.addBillerEvent.run {
            results = "success"
            code = ""
        }
        viewModel.sendBillerEvent(viewModel.addBillerEvent)
    }
}

/*
 * Marks the shared addBillerEvent as failed and stores the error's code text, then sends it for
 * tracking. The fields must be set first so the sent event carries this outcome.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.core.presentation.UiState

internal class SetFailureResultAction(
    private val viewModel: GlobalBillerInformationViewModel
) : (UiState.ErrorState) -> Unit {

    override fun invoke(it: UiState.ErrorState) {
        viewModel.addBillerEvent.run {
            results = "failed"
            code = it.getErrorCodeText()
        }
        viewModel.sendBillerEvent(viewModel.addBillerEvent)
    }
}

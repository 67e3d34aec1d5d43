/*
 * Records a failed delete: it marks the view model's shared delete event as failed, copies in the
 * error's code text, and tracks it.
 */
package com.renmenia.billpay.presentation.billers.details

import com.renmenia.core.presentation.UiState

internal class DeleteFailureHandler(private val viewModel: BillerDetailsViewModel) : (UiState.Error) -> kotlin.Unit {
    override fun invoke(error: UiState.Error) {
        val das = viewModel.deleteBillerEvent
        das.results = "failed"
        das.code = error.getErrorCodeText()
        viewModel.trackEvent(das)
    }
}

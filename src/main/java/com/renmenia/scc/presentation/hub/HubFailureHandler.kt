/*
 * Handles a failed load by clearing masked fields, marking the hub event's balance result as
 * failed with the error's code text, then tracking that event.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

internal class HubFailureHandler(private val viewModel: SCCHubViewModel) : (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        viewModel.resetMaskedFields()
        viewModel.sccHubEvent.resultsBalance = "failed"
        viewModel.sccHubEvent.code = it.getErrorCodeText()
        viewModel.trackEvent(viewModel.sccHubEvent)
    }
}

/*
 * Feeds an untyped observed value into the fragment's state handling as a credit score UI state,
 * sending errors to the hub error handler and successes to the credit score observer.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse
import com.renmenia.core.presentation.UiState

internal class HubStateObserver(private val fragment: SCCHubFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        fragment.handleUiState(
            uiState = it as UiState<CreditScoreResponse>,
            onErrorState = HubErrorHandler(fragment),
            onSuccess = CreditScoreObserver(fragment)
        )
    }
}

package com.renmenia.scc.presentation.autopay

import com.renmenia.core.presentation.UiState

internal class AutoPaySecondaryEventHandler(private val fragment: SCCAutoPayFragment) :
    (UiState) -> Unit {
    /**
     * Routes errors to the retry path and successes to the account handler, both for this
     * fragment.
     */
    override fun invoke(event: UiState) {
        fragment.handleUiState(event, onErrorState = AutoPayFailureHandler(fragment), onSuccess = AutoPayAccountHandler(fragment))
    }
}

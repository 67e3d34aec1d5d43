package com.renmenia.scc.presentation.autopay

import com.renmenia.core.presentation.UiState

internal class AutoPayPrimaryEventHandler(private val fragment: SCCAutoPayFragment) :
    (UiState) -> Unit {
    override fun invoke(event: UiState) {
        // Forwards every UiState to handleUiState, with both actions bound to the same fragment.
        fragment.handleUiState(event, onErrorState = AutoPaySuccessAction(fragment), onSuccess = AutoPayFailureAction(fragment))
    }
}

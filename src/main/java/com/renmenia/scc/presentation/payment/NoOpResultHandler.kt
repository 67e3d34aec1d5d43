package com.renmenia.scc.presentation.payment

import com.renmenia.core.presentation.UiState

/**
 * Ignores the error state it receives.
 */
private object NoOpResultHandler : (UiState.ErrorState) -> Unit {
    /**
     * Empty on purpose: this error changes no progress, modal or event.
     */
    override fun invoke(error: UiState.ErrorState) {

    }
}

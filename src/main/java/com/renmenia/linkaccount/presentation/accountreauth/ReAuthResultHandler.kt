package com.renmenia.linkaccount.presentation.accountreauth

import com.renmenia.core.presentation.UiState

class ReAuthResultHandler(private val fragment: LinkAccountReAuthFragment)
    : (UiState) -> Unit {
    /**
     * Errors show the Plaid failure dialog. The cancel callback shows the success dialog.
     */
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            uiState = state,
            onError = ReAuthRetryHandler(fragment),
            onCancel = ReAuthDismissHandler(fragment)
        )
    }
}

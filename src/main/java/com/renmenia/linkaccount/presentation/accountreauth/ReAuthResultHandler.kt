/*
 * Observer for the re-auth result: each UiState goes to handleUiState, with ReAuthRetryHandler for
 * errors and ReAuthDismissHandler for success.
 */
package com.renmenia.linkaccount.presentation.accountreauth

import com.renmenia.core.presentation.UiState

class ReAuthResultHandler(private val fragment: LinkAccountReAuthFragment)
    : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ReAuthRetryHandler(fragment),
            onSuccess = ReAuthDismissHandler(fragment)
        )
    }
}

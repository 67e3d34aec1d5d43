package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.presentation.UiState

/**
 * The error state is never inspected; this handler only reveals the views.
 */
class RefreshOnActionResult(
    private val fragment: CheckingAccountFragment,
) : Function1<UiState.ErrorState, Unit> {
    override fun invoke(errorState: UiState.ErrorState) {
        // Show the checking account views even when loading failed
        fragment.showCheckingRoot()
    }
}

package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.presentation.UiState

class CheckingAccountStateObserver(
    private val fragment: CheckingAccountFragment,
) : Function1<UiState<*>, Unit> {
    override fun invoke(state: UiState<*>) {
        // New failure and success handlers are built for every emitted state.
        fragment.handleUiState(
            state = state,
            onFailure = RefreshOnActionResult(fragment),
            onSuccess = AccountDetailsBinder(fragment),
        )
    }
}

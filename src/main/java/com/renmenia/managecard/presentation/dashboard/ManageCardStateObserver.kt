package com.renmenia.managecard.presentation.dashboard

import com.renmenia.core.presentation.UiState

class ManageCardStateObserver(
    private val fragment: ManageCardDashboardFragment
) : Function1<UiState<*>, Unit> {
    /**
     * Every state goes to the lock-card handlers, whatever its payload type.
     */
    override fun invoke(state: UiState<*>) {
        fragment.handleUiState(
            state = state,
            onError = LockCardResultHandler(fragment),
            onSuccess = LockCardSuccessHandler(fragment)
        )
    }
}

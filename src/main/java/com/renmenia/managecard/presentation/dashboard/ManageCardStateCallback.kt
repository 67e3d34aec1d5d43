package com.renmenia.managecard.presentation.dashboard

import com.renmenia.core.presentation.UiState

class ManageCardStateCallback(private val fragment: ManageCardDashboardFragment) :
    (UiState<*>) -> Unit {
    /**
     * Routes this state through the fragment's shared handler with the virtual-card error and
     * success callbacks.
     */
    override fun invoke(state: UiState<*>) {
        fragment.handleUiState(
            state,
            onError = VirtualCardErrorCallback(fragment),
            onSuccess = VirtualCardSuccessCallback(fragment)
        )
    }
}

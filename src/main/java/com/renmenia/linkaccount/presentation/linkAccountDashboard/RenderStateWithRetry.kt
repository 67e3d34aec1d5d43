/*
 * Hands a Unit UiState to the fragment's state handler. Errors go to SpinnerOffHandler and success
 * goes to SpinnerOnHandler.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

class RenderStateWithRetry(fragment: LinkAccountDashboardFragment) : (UiState<Unit>) -> Unit {
    private val fragment: LinkAccountDashboardFragment = fragment
    override fun invoke(state: UiState<Unit>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = SpinnerOffHandler(fragment),
            onSuccess = SpinnerOnHandler(fragment)
        )
    }
}

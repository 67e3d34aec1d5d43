/*
 * Hands a Unit UiState to the fragment's state handler. Errors go to ErrorVisibilityHandler and
 * success goes to LoadingShownHandler, both built around the same fragment.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

class RenderStateWithCallbacks(fragment: LinkAccountDashboardFragment) : (UiState<Unit>) -> Unit {
    private val fragment: LinkAccountDashboardFragment = fragment
    override fun invoke(state: UiState<Unit>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ErrorVisibilityHandler(fragment),
            onSuccess = LoadingShownHandler(fragment)
        )
    }
}

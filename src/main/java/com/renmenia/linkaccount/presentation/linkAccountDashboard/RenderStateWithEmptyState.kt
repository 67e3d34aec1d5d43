/*
 * Renders a LinkAccountSummary UiState through the fragment's state handler. Errors go to the
 * fragment's showError, and success goes to ShowAccountHandler for display.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState
import com.renmenia.linkaccount.model.LinkAccountSummary

class RenderStateWithEmptyState(receiver: LinkAccountDashboardFragment) : (UiState<LinkAccountSummary>) -> Unit {
    private val fragment: LinkAccountDashboardFragment = receiver
    override fun invoke(state: UiState<LinkAccountSummary>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = fragment::showError,
            onSuccess = ShowAccountHandler(fragment)
        )
    }
}

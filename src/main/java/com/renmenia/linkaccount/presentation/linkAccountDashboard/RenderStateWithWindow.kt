/*
 * Renders a LinkAccountSummary UiState through the fragment's state handler. Errors go to
 * ShowErrorReference, and success goes to DashboardStateObserver.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState
import com.renmenia.linkaccount.model.LinkAccountSummary

class RenderStateWithWindow(receiver: LinkAccountDashboardFragment) : (UiState<LinkAccountSummary>) -> Unit {
    private val fragment: LinkAccountDashboardFragment = receiver
    override fun invoke(state: UiState<LinkAccountSummary>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ShowErrorReference(fragment),
            onSuccess = DashboardStateObserver(fragment)
        )
    }
}

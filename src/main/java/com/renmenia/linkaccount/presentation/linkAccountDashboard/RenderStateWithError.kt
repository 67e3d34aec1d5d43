/*
 * Renders the ACH eligibility UiState through the fragment's state handler. Errors go to the
 * fragment's showError, and a successful response goes to EligibilityObserver.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.core.presentation.UiState

class RenderStateWithError(receiver: LinkAccountDashboardFragment) : (UiState<AchEligibilityResponse>) -> Unit {
    private val fragment: LinkAccountDashboardFragment = receiver
    override fun invoke(state: UiState<AchEligibilityResponse>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = fragment::showError,
            onSuccess = EligibilityObserver(fragment)
        )
    }
}

/*
 * Bundles a fragment, a verification state and a dialog choice into one no-argument callback that
 * can run later. When it runs, it resets the host VerificationActivity's UI if the fragment sits
 * in one, then shows the failure UI for that state's error response. The state must be an
 * ErrorState, or the cast throws.
 */
package com.renmenia.verification.utils

import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.verification.presentation.VerificationActivity

class FailureRetryAction(
    val fragment: BaseFeatureEligibilityFragment,
    val result: UiState<VerificationResponse>,
    val useDialog: Boolean,
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? VerificationActivity)?.resetUi()
        fragment.showVerificationFailure(
            useDialog,
            (result as UiState.ErrorState).errorResponse,
        )
    }
}

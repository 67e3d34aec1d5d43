/*
 * Renders each UiState by passing it to the fragment's handleUiState, with new error and success
 * callbacks bound to the same fragment built on every call.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import com.renmenia.core.presentation.UiState

class StateRenderer(private val fragment: LowHurdleEnteringCardDetailsFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        fragment.handleUiState(
            uiState = state,
            onPrerequisiteReceived = OnPrerequisitesResult(fragment),
            onEnrollmentStatusReceived = OnEnrollmentStatusChanged(fragment)
        )
    }
}

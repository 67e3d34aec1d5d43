/*
 * Routes the send-code UiState to the fragment: errors go to showErrorState, and success hides
 * progress and may show the resend modal.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.core.presentation.UiState

class ViewStateObserver(val fragment: Verify2FACodeFragment) : (UiState<Boolean>) -> Unit {
    override fun invoke(state: UiState<Boolean>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = ErrorDisplayHandler(fragment),
            onSuccess = ResendCodeDialogHandler(fragment)
        )
    }
}

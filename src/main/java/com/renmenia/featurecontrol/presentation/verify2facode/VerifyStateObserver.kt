/*
 * Routes the verify-code UiState to the fragment: errors are shown through showErrorState, and
 * success runs the post-verification storage and result steps.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.core.presentation.UiState

class VerifyStateObserver(
    val fragment: Verify2FACodeFragment
) : (UiState<Unit>) -> Unit {
    override fun invoke(it: UiState<Unit>) {
        fragment.handleUiState(
            uiState = it,
            onErrorState = SendCodeErrorHandler(fragment),
            onSuccess = PostVerifySuccessHandler(fragment)
        )
    }
}

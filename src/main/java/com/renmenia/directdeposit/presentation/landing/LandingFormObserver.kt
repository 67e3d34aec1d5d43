/*
 * Routes form-data states through the fragment's handler: an error shows the default generic
 * dialog, and success renames and shares the form as a PDF.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.core.presentation.UiState

internal class LandingFormObserver(
    private val fragment: DirectDepositLandingFragment,
) : (UiState<String>) -> Unit {
    override fun invoke(state: UiState<String>) {
        fragment.handleUiState(
            uiState = state,
            onErrorState = LandingLoadErrorHandler(fragment),
            onSuccess = LandingFormDataHandler(fragment),
        )
    }
}

/*
 * Passes each UiState to the fragment's handleUiState, creating new error and success handlers
 * bound to the same fragment on every call.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import com.renmenia.core.presentation.UiState

internal class StateObserver(private val fragment: EnteringCardDetailsFragment) : (UiState) -> Unit {
    override operator fun invoke(state: UiState) {
        fragment.handleUiState(
                state = state,
                onError = ActivationResultHandler(fragment),
                onSuccess = ActivationSuccessHandler(fragment)
        )
    }
}

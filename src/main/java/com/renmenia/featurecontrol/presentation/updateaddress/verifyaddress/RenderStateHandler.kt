/*
 * Hands each UiState<Unit> to the fragment's handleUiState, sending errors to showErrorState and
 * success to a new TrackAddressChangeSuccess.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import com.renmenia.core.presentation.UiState

internal class RenderStateHandler(private val fragment: VerifyAddressFragment) : (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        fragment.handleUiState(state, onErrorState = fragment::showErrorState, onSuccess = TrackAddressChangeSuccess(fragment))
    }
}

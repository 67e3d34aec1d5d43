/*
 * Hides progress on every state, then on success calls onPasswordConfirmed and on error shows the
 * generic error dialog; any other state changes nothing more.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import com.renmenia.core.presentation.UiState

internal class HandleStateChange(private val fragment: VerifyAddressFragment) : (UiState<*>) -> Unit {
    override fun invoke(uiState: UiState<*>) {
        fragment.hideProgress()
        when (uiState) {
            is UiState.SuccessState<*> -> {
                fragment.hideProgress()
                fragment.onPasswordConfirmed()
            }
            is UiState.ErrorState -> fragment.showGenericErrorDialogDefault()
            else -> {}
        }
    }
}

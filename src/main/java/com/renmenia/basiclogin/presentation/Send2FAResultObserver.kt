/*
 * Observer that casts each value to UiState and hands it to the fragment's handleUiState.
 */
package com.renmenia.basiclogin.presentation

import com.renmenia.core.presentation.UiState

class Send2FAResultObserver(private val fragment: Send2FAFlowFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // handleUiState decides when this lambda runs. The lambda hides progress, copies the
        // contact identifier into the fragment, then continues with true.
        fragment.handleUiState(p1 as UiState<*>) { _ ->
            fragment.hideProgress()
            val identifier = fragment.verifyViewModel.contactIdentifier
            fragment.contactVerificationIdentifier = identifier
            fragment.onContinue(true)
        }
    }
}

package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.core.presentation.UiState

/**
 * Verify-code errors get the same display as send-code errors, through showErrorState.
 */
class SendCodeErrorHandler(private val fragment: Verify2FACodeFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.showErrorState(error)
    }
}

package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.core.presentation.UiState

/**
 * Shows a send-code error through the fragment's showErrorState.
 */
class ErrorDisplayHandler(val fragment: Verify2FACodeFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.showErrorState(error)
    }
}

package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.core.presentation.UiState

/**
 * Shows a send-code error through the fragment's showError2.
 */
class ErrorDisplayHandler(val fragment: Verify2FACodeFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.showError2(error)
    }
}

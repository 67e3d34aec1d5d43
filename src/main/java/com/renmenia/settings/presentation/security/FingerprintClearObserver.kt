/*
 * Sends each fingerprint-clear UiState to the fragment's handleUiState with
 * FingerprintClearErrorHandler and FingerprintClearSuccessHandler. Its UiState<Unit> type matches
 * the view model's fingerprintClear event.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.core.presentation.UiState

class FingerprintClearObserver(private val fragment: SecuritySettingsFragment) :
    (UiState<Unit>) -> Unit {
    override fun invoke(state: UiState<Unit>) {
        fragment.handleUiState(
            state,
            onErrorState = FingerprintClearErrorHandler(fragment),
            onSuccess = FingerprintClearSuccessHandler(fragment)
        )
    }
}

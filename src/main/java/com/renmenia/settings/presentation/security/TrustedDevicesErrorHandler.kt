/*
 * Shows the fragment's default generic error dialog when loading trusted devices fails; the error
 * state itself is not read.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.core.presentation.UiState

class TrustedDevicesErrorHandler(private val fragment: SecuritySettingsFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.showGenericErrorDialogDefault()
    }
}

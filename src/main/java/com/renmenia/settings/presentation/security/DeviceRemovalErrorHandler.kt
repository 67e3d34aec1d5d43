/*
 * Shows the fragment's default generic error dialog when device removal fails, without reading any
 * detail from the error state.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.core.presentation.UiState

class DeviceRemovalErrorHandler(private val fragment: SecuritySettingsFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.showGenericErrorDialogDefault()
    }
}

/*
 * Reacts to any error state by showing the fragment's default generic error dialog, without
 * looking at the error's details.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.core.presentation.UiState

class ErrorStateHandler(private val fragment: PrivacyManagementFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(errorState: UiState.ErrorState) {
        fragment.showGenericErrorDialogDefault()
    }
}

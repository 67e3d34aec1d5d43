/*
 * Handles a UiState.Error by showing the fragment's generic error dialog and ignores the error's
 * contents.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.core.presentation.UiState

class ShowErrorReference(
    private val fragment: LinkAccountDashboardFragment,
) : (UiState.Error) -> Unit {
    override fun invoke(errorState: UiState.Error) {
        fragment.showGenericErrorDialog()
    }
}

/*
 * Error callback that hides the hub fragment's progress indicator, then shows the generic error
 * dialog.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

internal class HubErrorHandler(private val fragment: SCCHubFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        fragment.showGenericErrorDialogDefault()
    }
}

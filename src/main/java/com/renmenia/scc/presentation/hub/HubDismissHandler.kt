/*
 * Error callback that only hides the hub fragment's progress indicator and ignores the error.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

internal class HubDismissHandler(private val fragment: SCCHubFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
    }
}

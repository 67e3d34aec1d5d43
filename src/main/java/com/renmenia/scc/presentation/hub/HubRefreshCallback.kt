/*
 * Handles an error state only by hiding the hub fragment's progress indicator.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

class HubRefreshCallback(
    private val fragment: SCCHubFragment
): (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.hideProgress()
    }
}

/*
 * Error handler that hides the progress indicator, then shows the fragment's default generic error
 * dialog. It does not read the error state itself.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState

internal class FragmentRefreshHandler(
    val fragment: SCCHubFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        this.fragment.hideProgress()
        this.fragment.showGenericErrorDialogDefault()
        return Unit
    }
}

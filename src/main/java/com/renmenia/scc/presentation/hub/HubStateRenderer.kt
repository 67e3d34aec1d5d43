/*
 * Renders a cancel response state through the fragment: errors open the error modal, a successful
 * non-null response opens the update dialog, and a null success does nothing.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse

internal class HubStateRenderer(private val fragment: SCCHubFragment) : (UiState<SccCancelResponse?>) -> Unit {
    override fun invoke(state: UiState<SccCancelResponse?>) {
        fragment.handleUiState(
            state,
            onErrorState = ShowErrorModalHandler(fragment),
            onSuccess = { it?.let(SccUpdateDialogHandler(fragment)) },
        )
    }
}

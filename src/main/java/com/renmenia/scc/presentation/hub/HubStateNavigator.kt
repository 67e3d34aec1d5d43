/*
 * Relays secured card account UI states to the hub fragment's shared state handling. Errors go to
 * a refresh callback and success goes to a card-updated handler.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse

/** Forwards each observed [UiState] to the fragment's shared state handling. */
internal class HubStateNavigator(private val fragment: SCCHubFragment) : (UiState<SCCAccountResponse>) -> Unit {
    override fun invoke(state: UiState<SCCAccountResponse>) = fragment.handleUiState(
        uiState = state,
        onErrorState = HubRefreshCallback(fragment),
        onSuccess = HubCardUpdatedHandler(fragment),
    )
}

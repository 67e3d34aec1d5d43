/*
 * Relays consumer-profile UI states to the hub fragment's shared state handling. Errors go to a
 * refresh handler and success goes to a navigation handler.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.presentation.UiState
import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile

/** Forwards each observed [UiState] to the fragment's shared state handling. */
internal class CustomerProfileObserver(private val fragment: SCCHubFragment) : (UiState<ConsumerProfile>) -> Unit {
    /**
     * Both handlers are built anew for every state, so nothing carries over between emissions.
     */
    override fun invoke(state: UiState<ConsumerProfile>) = fragment.handleUiState(
        uiState = state,
        onErrorState = FragmentRefreshHandler(fragment),
        onSuccess = SecuredCardNavigateHandler(fragment),
    )
}

/*
 * Feeds the promo tile's secured-card account response to the fragment, handing a successful
 * response to bindTileState.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.core.presentation.UiState

class PromoTileStateRenderer(private val fragment: SCCPromoTileFragment) : (UiState<SCCAccountResponse>) -> Unit {
    override fun invoke(state: UiState<SCCAccountResponse>) {
        // Error only hides progress; bindTileState runs only on success.
        fragment.handleUiState(
            state,
            onErrorState = { fragment.hideProgress() },
            onSuccess = { data ->
                fragment.bindTileState(data)
            }
        )
    }
}

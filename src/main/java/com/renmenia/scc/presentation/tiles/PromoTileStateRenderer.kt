package com.renmenia.scc.presentation.tiles

import com.renmenia.core.presentation.UiState

class PromoTileStateRenderer(private val fragment: SCCPromoTileFragment) : (UiState) -> Unit {
    override fun invoke(state: UiState) {
        // Error only hides progress; bindCardData runs only on success.
        fragment.handleUiState(
            state,
            errorAction = { fragment.hideProgress() },
            successAction = { data ->
                fragment.bindCardData(data)
            }
        )
    }
}

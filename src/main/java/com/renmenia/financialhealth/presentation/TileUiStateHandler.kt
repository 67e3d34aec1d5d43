/*
 * Passes tile state to handleUiState, with TileErrorHandler for failures and
 * FinancialHealthTileNavigator on success.
 */
package com.renmenia.financialhealth.presentation

import com.renmenia.core.presentation.UiState

class TileUiStateHandler(private val fragment: FinancialHealthTileFragment) : (Any) -> Unit {
    override fun invoke(state: Any) {
        fragment.handleUiState(
            uiState = state as UiState<String>,
            onErrorState = TileErrorHandler(fragment),
            onSuccess = FinancialHealthTileNavigator(fragment)
        )
    }
}

/*
 * Refresh callback that asks the tile fragment's view model for the opt-in result.
 */
package com.renmenia.financialhealth.presentation

class TileRefreshAction(private val fragment: FinancialHealthTileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getOptInResult()
    }
}

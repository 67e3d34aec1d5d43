/*
 * Shows the tile error dialog after hiding progress; no dismiss callback is set, so closing it
 * leaves the user on the tile.
 */
package com.renmenia.financialhealth.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class TileErrorHandler(private val fragment: FinancialHealthTileFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        with(fragment) {
            hideProgress()
            showModalDialog(
                title = getString(StringRes.gd_sdk_financial_health_error),
                message = getString(StringRes.generic_error_msg_message)
            )
        }
    }
}

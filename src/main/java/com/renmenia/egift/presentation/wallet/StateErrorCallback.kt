/*
 * Shows the fragment's default generic error dialog and hides its progress, ignoring the error's
 * details.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.core.presentation.UiState

class StateErrorCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(p1: UiState.ErrorState) {
        fragment.showGenericErrorDialogDefault()
        fragment.hideProgress()
    }
}

/*
 * Handles a wallet request error by showing the fragment's generic error dialog and hiding its
 * progress indicator.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.core.presentation.UiState

class WalletRefreshLambda(private val fragment: EGiftRewardsWalletItemFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        fragment.showGenericErrorDialogDefault()
        fragment.hideProgress()
    }
}

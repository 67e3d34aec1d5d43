package com.renmenia.egift.presentation.wallet

import com.renmenia.core.presentation.UiState

class StateRetryCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<*>) -> Unit {
    override fun invoke(p1: UiState<*>) {
        // Same pattern as StateCallback, but with different error and success handlers and no key.
        fragment.handleUiState(
            p1,
            handleError = WalletRefreshLambda(fragment),
            handleSuccess = BalanceUpdateLambda(fragment)
        )
    }
}

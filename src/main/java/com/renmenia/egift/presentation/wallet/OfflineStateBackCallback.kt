package com.renmenia.egift.presentation.wallet

import com.renmenia.core.presentation.UiState

class OfflineStateBackCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<*>) -> Unit {
    override fun invoke(p1: UiState<*>) {
        // Same key and same behaviour as OfflineStateCallback, built from its own handler classes.
        fragment.handleUiState(
            p1,
            "offline_back_key",
            handleError = OfflineBackErrorCallback(fragment),
            handleSuccess = RewardsLoadedBackCallback(fragment)
        )
    }
}

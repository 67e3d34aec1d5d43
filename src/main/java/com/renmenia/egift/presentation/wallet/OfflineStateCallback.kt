package com.renmenia.egift.presentation.wallet

import com.renmenia.core.presentation.UiState

class OfflineStateCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<*>) -> Unit {
    override fun invoke(p1: UiState<*>) {
        // Same key as OfflineStateCallback's twin; errors leave the screen and success reloads
        // cards.
        fragment.handleUiState(
            p1,
            "offline_back_key",
            handleError = OfflineStateErrorCallback(fragment),
            handleSuccess = RewardsLoadedCallback(fragment)
        )
    }
}

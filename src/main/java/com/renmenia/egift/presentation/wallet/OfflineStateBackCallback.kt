/*
 * Passes a wallet UiState to the fragment's handleUiState, sending errors to
 * OfflineBackErrorCallback and a loaded response to RewardsLoadedBackCallback.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse
import com.renmenia.core.presentation.UiState

class OfflineStateBackCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<RewardsWalletResponse>) -> Unit {
    /**
     * Each call builds new handler objects, which hold only the fragment reference.
     */
    override fun invoke(p1: UiState<RewardsWalletResponse>) {
        // Same behaviour as OfflineStateCallback, built from its own handler classes.
        fragment.handleUiState(
            p1,
            onErrorState = OfflineBackErrorCallback(fragment),
            onSuccess = RewardsLoadedBackCallback(fragment)
        )
    }
}

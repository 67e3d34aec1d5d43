/*
 * Passes a wallet UiState to handleUiState, pairing OfflineStateErrorCallback for errors with
 * RewardsLoadedCallback for a loaded response.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse
import com.renmenia.core.presentation.UiState

class OfflineStateCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<RewardsWalletResponse>) -> Unit {
    /**
     * The state is handed on unchanged, and handleUiState decides which of the two handlers runs.
     */
    override fun invoke(p1: UiState<RewardsWalletResponse>) {
        // Errors leave the screen and success reloads the cards.
        fragment.handleUiState(
            p1,
            onErrorState = OfflineStateErrorCallback(fragment),
            onSuccess = RewardsLoadedCallback(fragment)
        )
    }
}

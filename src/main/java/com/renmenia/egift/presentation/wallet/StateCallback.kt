/*
 * Passes a UiState<Unit> to handleUiState, with StateErrorCallback for errors and
 * RemoveCardCallback on success.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.core.presentation.UiState

class StateCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<Unit>) -> Unit {
    override fun invoke(p1: UiState<Unit>) {
        fragment.handleUiState(
            p1,
            onErrorState = StateErrorCallback(fragment),
            onSuccess = RemoveCardCallback(fragment)
        )
    }
}

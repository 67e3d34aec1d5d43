package com.renmenia.egift.presentation.wallet

import com.renmenia.core.presentation.UiState

class StateCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<*>) -> Unit {
    override fun invoke(p1: UiState<*>) {
        // No key is passed here. Errors show a dialog, and success removes the selected card.
        fragment.handleUiState(
            p1,
            handleError = StateErrorCallback(fragment),
            handleSuccess = RemoveCardCallback(fragment)
        )
    }
}

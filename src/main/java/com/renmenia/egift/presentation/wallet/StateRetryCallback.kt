/*
 * Passes a balance-refresh UiState to handleUiState, with WalletRefreshLambda for errors and
 * BalanceUpdateLambda on success, both created on each call with the fragment.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.commonapi.domain.model.rewards.RewardsCardRefreshResponse
import com.renmenia.core.presentation.UiState

class StateRetryCallback(private val fragment: EGiftRewardsWalletItemFragment) : (UiState<RewardsCardRefreshResponse>) -> Unit {
    override fun invoke(p1: UiState<RewardsCardRefreshResponse>) {
        fragment.handleUiState(
            p1,
            onErrorState = WalletRefreshLambda(fragment),
            onSuccess = BalanceUpdateLambda(fragment)
        )
    }
}

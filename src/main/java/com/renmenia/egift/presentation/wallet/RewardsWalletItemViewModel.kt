/*
 * Loads the rewards wallet, archives cards and refreshes card balances through
 * GetRewardsWalletUseCase, publishing each result as a UiState. Each method passes a use-case call
 * and a target holder to BaseViewModel.launchWithLiveData, and callers observe those holders. Each
 * holder is a single field shared under two names.
 */
package com.renmenia.egift.presentation.wallet

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.rewards.RewardsCardRefreshResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.egift.usecase.GetRewardsWalletUseCase

class RewardsWalletItemViewModel(
    private val getRewardsWalletUseCase: GetRewardsWalletUseCase,
) : BaseViewModel() {


    val rewardsWalletState: SingleLiveEvent<UiState<RewardsWalletResponse>> = SingleLiveEvent()
    /**
     * Each View-suffixed field points to the same object as its counterpart, so a value posted to
     * either is seen by observers of both.
     */
    val rewardsWalletStateView: SingleLiveEvent<UiState<RewardsWalletResponse>> = rewardsWalletState
    val rewardsWalletLiveData: MutableLiveData<UiState<RewardsWalletResponse>> =
        MutableLiveData()
    val rewardsWalletLiveDataView: MutableLiveData<UiState<RewardsWalletResponse>> = rewardsWalletLiveData

    val archiveCardLiveData: MutableLiveData<UiState<Unit>> = MutableLiveData()
    val archiveCardLiveDataView: MutableLiveData<UiState<Unit>> = archiveCardLiveData

    val rewardsBalanceState: SingleLiveEvent<UiState<RewardsCardRefreshResponse>> = SingleLiveEvent()
    val rewardsBalanceStateView: SingleLiveEvent<UiState<RewardsCardRefreshResponse>> = rewardsBalanceState

    /**
     * afterOrder picks the target: true goes to the rewardsWalletState event, and false goes to
     * rewardsWalletLiveData, which as a MutableLiveData redelivers its latest value to new
     * observers.
     */
    fun getRewardsWallet(afterOrder: Boolean) {
        launchWithLiveData(block = {
            getRewardsWalletUseCase.getRewardsWallet(afterOrder)
        }, liveData = if (afterOrder) rewardsWalletState else rewardsWalletLiveData)
    }

    /**
     * The result is a UiState<Unit>, so observers learn only success or error.
     */
    fun archiveCard(cardId: String) {
        launchWithLiveData(block = {
            getRewardsWalletUseCase.archiveCard(cardId)
        }, liveData = archiveCardLiveData)
    }

    /**
     * Balance results go to rewardsBalanceState, separate from the wallet holders.
     */
    fun updateRewardsBalance(cardId: String) {
        launchWithLiveData(block = {
            getRewardsWalletUseCase.updateRewardsBalance(cardId)
        }, liveData = rewardsBalanceState)
    }

}

/*
 * Holds the product screen's balance and purchase-result streams and sends analytics for purchase
 * choices. The balance is fetched through launchCoroutine and posted to balanceState. Purchase
 * results are posted by PurchaseResponseHandler and PurchaseErrorHandler, and
 * PurchaseStateObserver reacts to them.
 */
package com.renmenia.egift.presentation.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.commonapi.domain.usecase.GetBalanceUseCase
import com.renmenia.core.data.Money
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.egift.event.EGiftRewardsPurchaseEvent
import com.renmenia.egift.usecase.ProcessPurchaseRewardsDependencies

class EGiftRewardsProductInfoViewModel(
    val getBalanceUseCase: GetBalanceUseCase,
    val processPurchaseRewardsUseCase: ProcessPurchaseRewardsDependencies,
) : BaseViewModel() {

    /**
     * This stays internal and mutable, and observers outside read it through balanceStateLive.
     */
    internal val balanceState = MutableLiveData<UiState<Money>>()
    val balanceStateLive: LiveData<UiState<Money>> = balanceState

    private val _purchaseResult = SingleLiveEvent<UiState<RewardsPurchaseResponse>>()
    /**
     * The exposed property is the same mutable object, which is how the response and error
     * handlers can post to it.
     */
    val purchaseResults: SingleLiveEvent<UiState<RewardsPurchaseResponse>> = _purchaseResult

    /**
     * Posts only a SuccessState and sets no loading or error state itself; postValue lets the
     * result arrive from a background thread.
     */
    fun getBalanceInfoSilent() {
        launchCoroutine(
            { getBalanceUseCase() },
            { balanceState.postValue(UiState.SuccessState(Money(it.availableAccountBalance))) },
        )
    }

    fun submitPurchaseEvent(amount: String, buyForMe: Boolean) {
        trackEvent(
            EGiftRewardsPurchaseEvent().apply {
                // buyForMe picks the label, and the amount string is sent exactly as typed.
                type = if (buyForMe) "Buy for me" else "Give as Gift"
                giftAmount = amount
            },
        )
    }
}

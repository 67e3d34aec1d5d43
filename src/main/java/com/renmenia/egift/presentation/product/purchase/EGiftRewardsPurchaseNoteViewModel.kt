/*
 * Holds the state for the rewards note purchase. processPurchase runs the gift purchase through
 * GiftPurchaseCoroutine and posts its states to purchaseResultMutable, which the fragment observes
 * through purchaseResult. launchBalanceInfoSilent reloads the balance on its own and hands the
 * result to BalanceInfoSuccessHandler.
 */
package com.renmenia.egift.presentation.product.purchase

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.commonapi.domain.usecase.GetBalanceUseCase
import com.renmenia.core.data.Money
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.egift.usecase.GiftPurchaseCoroutine
import com.renmenia.egift.usecase.ProcessPurchaseRewardsDependencies

class EGiftRewardsPurchaseNoteViewModel(
    internal val balanceUseCase: GetBalanceUseCase,
    internal val purchaseRewardsUseCase: ProcessPurchaseRewardsDependencies
) : BaseViewModel() {


    val balance = MutableLiveData<UiState<Money>>()


    internal val purchaseResultMutable =
        SingleLiveEvent<UiState<RewardsPurchaseResponse>>()
    /**
     * This is the same object as purchaseResultMutable under another name. The cast neither copies
     * it nor restricts it, so observers see everything posted to the mutable field.
     */
    val purchaseResult = purchaseResultMutable as SingleLiveEvent<UiState<RewardsPurchaseResponse>>

    /** The balance again after a purchase, into [balance] (no loading state). */
    fun launchBalanceInfoSilent() {
        launchCoroutine({ balanceUseCase() }, BalanceInfoSuccessHandler(this))
    }

    fun processPurchase(request: RewardsPurchaseRequest) {
        // Loading, success and error states are posted to the same event, so one observer handles
        // them all.
        launchWithLiveData(
            { GiftPurchaseCoroutine(purchaseRewardsUseCase, request)() },
            purchaseResultMutable
        )
    }
}

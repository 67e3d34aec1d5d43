/*
 * Posts a completed purchase response as a success state to the same purchase result LiveData that
 * PurchaseNoteErrorHandler fills on failure.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.core.presentation.UiState

class PurchaseResponseHandler(private val viewModel: EGiftRewardsPurchaseNoteViewModel) : Function1<RewardsPurchaseResponse, Unit> {
    public override fun invoke(t: RewardsPurchaseResponse) {
        viewModel.purchaseResultMutable.postValue(UiState.SuccessState(t))
    }
}

/*
 * Posts a successful purchase response to purchaseResults as a SuccessState. PurchaseStateObserver
 * then picks it up and sends the user on to the details screen.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.core.presentation.UiState

class PurchaseResponseHandler(
    private val viewModel: EGiftRewardsProductInfoViewModel,
) : (RewardsPurchaseResponse) -> Unit {

    override fun invoke(response: RewardsPurchaseResponse) {
        viewModel.purchaseResults.postValue(
            UiState.SuccessState(response),
        )
    }
}

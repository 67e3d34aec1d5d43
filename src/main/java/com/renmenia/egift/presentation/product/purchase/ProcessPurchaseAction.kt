/*
 * Runs a rewards purchase as a suspend function. It switches to the purchase use case's own
 * dispatcher, builds a GiftPurchaseCoroutine from that use case and the stored request, invokes
 * it, and returns the response data or null.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.egift.usecase.GiftPurchaseCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ProcessPurchaseAction(
    private val viewModel: EGiftRewardsPurchaseNoteViewModel,
    private val purchaseRequest: RewardsPurchaseRequest
) : suspend (CoroutineScope) -> RewardsPurchaseResponse? {

    public override suspend operator fun invoke(scope: CoroutineScope): RewardsPurchaseResponse? {
        // withContext suspends the caller until the purchase finishes on that dispatcher; the
        // scope parameter is not used.
        return withContext(
            viewModel.purchaseRewardsUseCase.dispatcher,
            { GiftPurchaseCoroutine(
                viewModel.purchaseRewardsUseCase,
                purchaseRequest
            )().data }
        )
    }

}

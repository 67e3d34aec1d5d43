/*
 * Runs the self-purchase continuation on the dispatcher held by the use-case dependencies and
 * returns its result as an ApiResult of the purchase response.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.egift.usecase.SelfPurchaseRewardsContinuation
import kotlinx.coroutines.withContext

class ProcessPurchaseCoroutine(
    private val viewModel: EGiftRewardsProductInfoViewModel,
    private val amount: String,
    private val recipient: String,
) {

    suspend fun process() =
        withContext(viewModel.processPurchaseRewardsUseCase.dispatcher) {
            // Because the type argument is erased, the cast checks only that the result is an
            // ApiResult, so a wrong payload type shows up later, where it is used.
            @Suppress("UNCHECKED_CAST")
            SelfPurchaseRewardsContinuation(viewModel.processPurchaseRewardsUseCase, amount, recipient)
                .invoke(this) as ApiResult<RewardsPurchaseResponse>
        }
}

package com.renmenia.egift.presentation.product

import com.renmenia.egift.usecase.SelfPurchaseRewardsContinuation
import kotlinx.coroutines.withContext

class ProcessPurchaseCoroutine(
    private val viewModel: EGiftRewardsProductInfoViewModel,
    private val amount: String,
    private val recipient: String,
) {

    /**
     * The continuation is the block run on the use case's dispatcher; process returns whatever
     * that block returns.
     */
    suspend fun process() =
        withContext(
            viewModel.processPurchaseRewardsUseCase.dispatcher,
            SelfPurchaseRewardsContinuation(
                useCase = viewModel.processPurchaseRewardsUseCase,
                amount = amount,
                recipient = recipient,
            ),
        )
}

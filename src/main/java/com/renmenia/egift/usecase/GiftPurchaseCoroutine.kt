/*
 * Sends a stored purchase request through the dependencies' rewards repository, without analytics
 * tracking.
 */
package com.renmenia.egift.usecase

import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseRequest

class GiftPurchaseCoroutine(private val useCase: ProcessPurchaseRewardsDependencies, private val request: RewardsPurchaseRequest ) {
    suspend operator fun invoke() = useCase.rewardsRepository.purchaseRewards(request)
}

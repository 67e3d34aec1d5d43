/*
 * Wraps the rewards repository for wallet calls: listing cards, archiving one, and refreshing one
 * card's balance. Archive and balance calls report their result to analytics and return it as
 * received; the listing is not tracked.
 */
package com.renmenia.egift.usecase

import com.renmenia.commonapi.domain.model.rewards.RewardsCardRefreshResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse
import com.renmenia.commonapi.domain.repository.RewardsRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.remote.ApiResult

class GetRewardsWalletUseCase(private val analytics: AnalyticsTracker, private val rewardsRepository: RewardsRepository) {
    /**
     * The wallet's cards; includeActiveLoad is passed to the repository as given.
     */
    suspend fun getRewardsWallet(includeActiveLoad: Boolean): ApiResult<RewardsWalletResponse> = rewardsRepository.getRewardsWallet(includeActiveLoad)
    /**
     * Archiving goes through the repository's redeemRewards call.
     */
    suspend fun archiveCard(egiftId:String):ApiResult<Unit> { return rewardsRepository.redeemRewards(egiftId).apply { analytics.trackApiResult("RewardsWallet_ArchiveCard", null, this) } }
    /**
     * The event carries "Update", pairing with the "Cancel" variant of the same inquiry event.
     */
    suspend fun updateRewardsBalance(egiftId:String):ApiResult<RewardsCardRefreshResponse> { return rewardsRepository.getRewardsDetails(egiftId).apply { analytics.trackApiResult("RewardsWallet_Expand_Balance_Inquiry", "Update", this) } }
}

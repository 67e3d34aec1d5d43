/*
 * Fetches the rewards summary and reports the result to analytics under "Rewards_Summary" before
 * returning it unchanged.
 */
package com.renmenia.egift.usecase

import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.commonapi.domain.repository.RewardsRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.remote.ApiResult

class GetRewardsSummaryUseCase(private val analytics: AnalyticsTracker, private val rewardsRepository: RewardsRepository) {
    /**
     * apply keeps the repository result as the return value; tracking only observes it.
     */
    suspend operator fun invoke(): ApiResult<RewardsSummaryResponse> { return rewardsRepository.getRewardsSummary().apply { analytics.trackApiResult("Rewards_Summary", null, this) } }
}

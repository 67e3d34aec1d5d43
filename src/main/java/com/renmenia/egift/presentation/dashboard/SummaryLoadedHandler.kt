/*
 * Maps a loaded rewards summary through buildCatalogItems and posts it as a SuccessState to
 * rewardItemsMutable, the same LiveData that SummaryErrorHandler feeds.
 */
package com.renmenia.egift.presentation.dashboard

import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.core.presentation.UiState

internal class SummaryLoadedHandler(
    private val viewModel: EGiftRewardsDashboardViewModel
) : (RewardsSummaryResponse) -> Unit {
    override fun invoke(summary: RewardsSummaryResponse) {
        viewModel.rewardItemsMutable.postValue(UiState.SuccessState(viewModel.buildCatalogItems(summary)))
    }
}

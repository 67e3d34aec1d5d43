/*
 * Function object that turns a recent-transactors response into its list of entries.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse

internal class RecentTransactorsMapper(
    private val viewModel: EGiftRewardsPurchaseAsGiftViewModel
) : (RewardsRecentTransactorsResponse) -> List<RewardsRecentTransactorsResponse.RecentTransactors> {
    /**
     * A null list in the response becomes a new empty list, so callers never get null.
     */
    override fun invoke(response: RewardsRecentTransactorsResponse): List<RewardsRecentTransactorsResponse.RecentTransactors> =
        response.recenttransactors ?: ArrayList()

}

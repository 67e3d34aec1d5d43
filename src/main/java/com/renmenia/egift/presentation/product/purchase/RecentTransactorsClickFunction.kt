/*
 * Forwards a recent-transactor click, with its boolean flag passed through unchanged, to the
 * fragment's onRecentTransactorsClick, so the fragment handler can be used as a plain function.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse

class RecentTransactorsClickFunction(private val fragment: EGiftRewardsPurchaseAsGiftFragment) : Function2<RewardsRecentTransactorsResponse.RecentTransactors, Boolean, Unit> {
    public override fun invoke(t: RewardsRecentTransactorsResponse.RecentTransactors, b: Boolean) {
        fragment.onRecentTransactorsClick(t, b)
    }
}

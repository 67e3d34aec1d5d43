/*
 * Does the same as RecentTransactorsClickFunction, forwarding the transactor and flag unchanged to
 * the fragment's onRecentTransactorsClick.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse

class RecentTransactorsClickReference(private val fragment: EGiftRewardsPurchaseAsGiftFragment) : Function2<RewardsRecentTransactorsResponse.RecentTransactors, Boolean, Unit> {
    public override fun invoke(t: RewardsRecentTransactorsResponse.RecentTransactors, b: Boolean) {
        fragment.onRecentTransactorsClick(t, b)
    }
}

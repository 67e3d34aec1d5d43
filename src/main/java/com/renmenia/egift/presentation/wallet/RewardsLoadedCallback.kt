/*
 * Draws the loaded gift cards, then calls the listener's onFilterChanged with the screen type and
 * false, the same steps as RewardsLoadedBackCallback.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.commonapi.domain.model.rewards.RewardsWalletResponse

class RewardsLoadedCallback(private val fragment: EGiftRewardsWalletItemFragment) : (RewardsWalletResponse) -> Unit {
    override fun invoke(data: RewardsWalletResponse) {
        fragment.renderCards(data.giftcards)
        fragment.rewardsItemActionListener.onFilterChanged(fragment.screenType, false)
    }
}

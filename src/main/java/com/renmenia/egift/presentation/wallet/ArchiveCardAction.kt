/*
 * No-argument callback that archives the item's card and remembers its position so the card can be
 * removed later.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.egift.customView.walletView.WalletCardView

class ArchiveCardAction(private val walletItem: WalletCardView.RewardWalletDisplayItem, private val fragment: EGiftRewardsWalletItemFragment) : () -> Unit {
    override fun invoke() {
        // A null card id skips archiving, but the position below is still recorded.
        walletItem.egift.egiftid?.let { fragment.viewModel.archiveCard(it) }
        fragment.selectedPosition = walletItem.position
    }
}

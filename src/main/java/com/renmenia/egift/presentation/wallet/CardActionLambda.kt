/*
 * Runs the confirmed card action for one wallet card and records which card it targets; other
 * codes do nothing.
 */
package com.renmenia.egift.presentation.wallet

import com.renmenia.egift.customView.walletView.WalletCardView

class CardActionLambda(
    private val fragment: EGiftRewardsWalletItemFragment,
    private val actionCode: Int,
    private val cardItem: WalletCardView.RewardWalletDisplayItem
) : () -> Unit {
    override fun invoke() {
        // 19 requests a balance update, 20 archives the card
        when (actionCode) {
            19 -> {
                // Unlike archiving below, this request is sent even when egiftid is null.
                fragment.viewModel.updateRewardsBalance(cardItem.egift.egiftid.orEmpty())
                // BalanceUpdateLambda reads this position to find the card to update, then clears
                // it.
                fragment.selectedPosition = cardItem.position
            }

            20 -> {
                cardItem.egift.egiftid?.let { fragment.viewModel.archiveCard(it) }
                fragment.selectedPosition = cardItem.position
            }
        }
    }

}

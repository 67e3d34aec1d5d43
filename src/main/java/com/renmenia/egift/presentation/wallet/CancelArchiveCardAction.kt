/*
 * No-argument callback whose only effect is logging a fixed event name through the fragment's view
 * model.
 */
package com.renmenia.egift.presentation.wallet

class CancelArchiveCardAction(private val fragment: EGiftRewardsWalletItemFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.logEvent("RewardsWallet_CancelArchiveCard")
    }
}

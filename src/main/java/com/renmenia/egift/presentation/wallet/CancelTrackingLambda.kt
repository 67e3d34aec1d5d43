/*
 * Logs an analytics event for a cancelled card action, chosen by action code.
 */
package com.renmenia.egift.presentation.wallet

class CancelTrackingLambda(
    private val fragment: EGiftRewardsWalletItemFragment,
    private val actionCode: Int
) : () -> Unit {
    override fun invoke() {
        when (actionCode) {
            // Any code other than 20 logs as a cancelled balance inquiry.
            20 -> fragment.viewModel
                .logEvent("RewardsWallet_CancelArchiveCard")

            else -> fragment.viewModel
                .logEvent("RewardsWallet_Expand_Balance_Inquiry", "Cancel")
        }
    }

}

/*
 * Counts finished refreshes, ignoring the value passed in, and hides the progress once two have
 * arrived, then resets the counter.
 */
package com.renmenia.egift.presentation.wallet

class DashboardRefreshCounterCallback(private val fragment: EGiftRewardsWalletDashboardFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.refreshCount++
        if (fragment.refreshCount == 2) {
            fragment.refreshCount = 0
            fragment.hideProgress()
        }
    }
}

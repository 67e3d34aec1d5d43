package com.renmenia.egift.presentation.wallet

class DashboardToggleCallback(private val fragment: EGiftRewardsWalletDashboardFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Only true shows the progress; false is ignored.
        if (p1) {
            fragment.showProgress()
        }
    }
}

/*
 * Applies a freshly loaded balance: stores it on the fragment, rebinds the selected item's
 * activation characteristics against it, then hides the progress indicator.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.core.data.Money

class BalanceLoadedAction(
    private val fragment: EGiftRewardsProductInfoFragment
) : (Money) -> Unit {
    override fun invoke(balance: Money) {
        fragment.availableBalance = balance
        EGiftRewardsProductInfoFragment.bindActivationCharacteristics(
            fragment,
            fragment.selectedItem?.activationcharacteristics
        )
        fragment.hideProgress()
    }
}

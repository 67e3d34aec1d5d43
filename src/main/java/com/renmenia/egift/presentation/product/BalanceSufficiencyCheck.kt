/*
 * True when the fragment's available balance is at least the parsed amount; equal amounts pass.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.core.data.Money

class BalanceSufficiencyCheck(private val fragment: EGiftRewardsProductInfoFragment) :
    (String) -> Boolean {
    override fun invoke(amount: String): Boolean {
        return fragment.availableBalance.amount >= Money(amount).amount
    }
}

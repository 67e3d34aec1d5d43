/*
 * Closes the screen when invoked, popping the fragment's back stack or finishing its host.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.core.extentions.popBackStackOrFinish

class RefreshAction(
    private val fragment: EGiftRewardsProductInfoFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackOrFinish()
    }
}

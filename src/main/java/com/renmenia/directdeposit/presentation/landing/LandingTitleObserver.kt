/*
 * Writes each formatted balance it receives into the caption text, filling the placeholder of the
 * available-balance string resource.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.greendotmobilesdk.R

internal class LandingTitleObserver(
    private val fragment: DirectDepositLandingFragment,
) : (String) -> Unit {
    override fun invoke(balance: String) {
        fragment.binding.captionText.text =
            fragment.getString(R.string.direct_deposit_available_balance, balance)
    }
}

/*
 * Dials the stored card number from the fragment.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.core.extentions.digitsOrEmpty

class MaskedCardNumberCallback(
    private val fragment: ManageCardDashboardFragment,
    private val cardNumber: String
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The dial happens only while the fragment has a context. The String argument is not read;
        // only the digits of the constructor's cardNumber are used.
        fragment.context?.let {
            fragment.dialPhone(this.cardNumber.digitsOrEmpty())
        }
    }
}

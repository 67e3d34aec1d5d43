/*
 * Success callback for a card lock change: toggles the lock view and hides the fragment's progress
 * indicator.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse

class CardLockToggler(private val fragment: CheckingAccountFragment) : (PaymentInstrumentResponse) -> Unit {

    override fun invoke(it: PaymentInstrumentResponse) {
        with(fragment) {
            // Inverts the view's current flag; the response itself is never read.
            binding.lockView.let { it.locked = !it.locked }
            hideProgress()
        }
    }
}

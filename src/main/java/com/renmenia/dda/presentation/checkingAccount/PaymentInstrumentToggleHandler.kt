/*
 * Reacts to the lock switch for one payment instrument by starting a card lock update through the
 * view model, whose results are published to cardLockStates. booleanValue is the requested state:
 * true locks, false unlocks.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument

class PaymentInstrumentToggleHandler(
    private val fragment: CheckingAccountFragment,
    private val paymentInstrument: PaymentInstrument
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        // The instrument's identifier is read once and captured by the coroutine lambda below.
        val cardLock = paymentInstrument.paymentInstrumentIdentifier
        with(fragment) {
            // Locking always sends the request; unlocking only when idvSuccess is not false,
            // including null.
            if (booleanValue || idvSuccess != false) {
                with(viewModel) {
                    launchWithLiveData(
                        { UpdateCardLockCoroutine(this@with, cardLock, booleanValue)() },
                        cardLockStates
                    )
                }
            }
        }
    }
}

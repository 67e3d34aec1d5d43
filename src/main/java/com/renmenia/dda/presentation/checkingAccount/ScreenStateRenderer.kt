/*
 * Passes each card lock UiState to the fragment's handleUiState: errors go to CardLockUpdater,
 * successes to CardLockToggler, which flips the lock view.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.core.presentation.UiState

class ScreenStateRenderer(private val fragment: CheckingAccountFragment) : (UiState<PaymentInstrumentResponse>) -> Unit {

    override fun invoke(state: UiState<PaymentInstrumentResponse>) {
        with(fragment) {
            // New callback objects are created for every state received.
            handleUiState(
                state,
                onErrorState = CardLockUpdater(fragment),
                onSuccess = CardLockToggler(fragment),
            )
        }
    }
}

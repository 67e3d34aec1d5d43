/*
 * Singleton function object that returns the change-PIN response it is given, unchanged and
 * without copying.
 */
package com.renmenia.managecard.presentation.changepin

import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINResponse

object PaymentInstrumentIdentity : (ChangePINResponse) -> ChangePINResponse {
    override fun invoke(paymentInstrument: ChangePINResponse): ChangePINResponse {
        return paymentInstrument
    }
}

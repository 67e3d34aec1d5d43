/*
 * Adapts an optional callback into a payment instrument listener, ignoring the instrument; a null
 * callback does nothing.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument

internal class OptionalCallbackInvoker(private val callback: (() -> Unit)?) : (PaymentInstrument) -> Unit {
    override fun invoke(it: PaymentInstrument) {
        callback?.invoke()
    }
}

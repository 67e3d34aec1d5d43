/*
 * After a payment instrument change response arrives, reloads the account details and then hides
 * the progress indicator.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse

internal class HubPaymentInstrumentChangeHandler(private val fragment: SCCHubFragment) : (PaymentInstrumentResponse) -> Unit {
    override fun invoke(it: PaymentInstrumentResponse) {
        fragment.loadAccountDetails()
        fragment.hideProgress()
    }
}

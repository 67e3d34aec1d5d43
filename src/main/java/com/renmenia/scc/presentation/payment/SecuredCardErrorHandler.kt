/*
 * Ignores the bill section response it receives and calls bindSummary on the fragment.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse

private class SecuredCardErrorHandler(
    private val fragment: SCCPaymentFragment
) : (GetBillSectionResponse) -> Unit {

    override fun invoke(error: GetBillSectionResponse) {
        fragment.bindSummary()
    }
}

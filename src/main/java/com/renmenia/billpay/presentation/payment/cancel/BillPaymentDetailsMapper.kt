/*
 * Turns a bill-payment response into its payment and writes the known payment id onto it. A
 * response with no payment yields a default BillPayment, which does not get the id.
 */
package com.renmenia.billpay.presentation.payment.cancel

import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.BillPaymentResponse

class BillPaymentDetailsMapper(private val paymentId: String) : (BillPaymentResponse) -> BillPayment {
    override fun invoke(response: BillPaymentResponse): BillPayment {
        response.payment?.paymentIdentifier = paymentId
        return response.payment ?: BillPayment()
    }
}

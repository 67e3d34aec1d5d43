/*
 * Turns a bill payment list response into its payments, giving a new empty list when payments is
 * null.
 */
package com.renmenia.billpay.presentation.dashboard

import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.BillPaymentListResponse

internal object PaymentItemListMapper : (BillPaymentListResponse) -> ArrayList<BillPayment> {
    override fun invoke(it: BillPaymentListResponse): ArrayList<BillPayment> {
        return it.payments ?: ArrayList()
    }

}

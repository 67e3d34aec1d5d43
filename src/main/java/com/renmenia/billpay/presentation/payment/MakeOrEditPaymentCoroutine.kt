/*
 * Sends an edit request to updatePayee for the given payment id, with the memo kept unchanged, on
 * the dispatcher.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.commonapi.domain.model.billpay.BillPayment
import kotlinx.coroutines.withContext

internal suspend fun MakeAndEditPaymentViewModel.makeOrEditPaymentCoroutine(
    paymentId: String,
    payment: BillPayment
) = withContext(dispatcher) {
    billPayRepository.updatePayee(
        paymentId,
        buildRequest(payment, true)
    )
}

/*
 * Sends a new-payment request to addPayee on the dispatcher, with an empty memo sent as null.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.commonapi.domain.model.billpay.BillPayment
import kotlinx.coroutines.withContext

internal suspend fun MakeAndEditPaymentViewModel.makePaymentCoroutine(payment: BillPayment) =
    withContext(dispatcher) {
        billPayRepository.addPayee(buildRequest(payment, false))
    }

/*
 * Fetches the payee details for a payment id, switching to the view model's dispatcher for the
 * call.
 */
package com.renmenia.billpay.presentation.payment.cancel

import kotlinx.coroutines.withContext

internal suspend fun CancelPaymentDetailsViewModel.billPaymentDetails(paymentId: String) = withContext(dispatcher) {
    billPayRepository.getPayeeDetails(paymentId)
}

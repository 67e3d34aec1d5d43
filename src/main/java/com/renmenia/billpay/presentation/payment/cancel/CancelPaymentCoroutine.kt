/*
 * Cancels a payment by calling the repository's deletePayee with its id on the view model's
 * dispatcher.
 */
package com.renmenia.billpay.presentation.payment.cancel

import kotlinx.coroutines.withContext

internal suspend fun CancelPaymentDetailsViewModel.cancelPayment(paymentId: String) = withContext(dispatcher) {
    billPayRepository.deletePayee(paymentId)
}

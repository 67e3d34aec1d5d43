/*
 * Runs the repository's cancelPayment for the payee on the view model's dispatcher and suspends
 * until it returns.
 */
package com.renmenia.billpay.presentation.billers.details

import com.renmenia.commonapi.domain.model.billpay.Payee
import kotlinx.coroutines.withContext

internal suspend fun BillerDetailsViewModel.deletePayee(payee: Payee) =
    withContext(dispatcher) { billPayRepository.cancelPayment(payee) }

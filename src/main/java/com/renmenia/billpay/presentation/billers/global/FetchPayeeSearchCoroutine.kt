/*
 * Waits 500 ms, then runs the biller search on the view model's dispatcher and returns the
 * repository's result.
 */
package com.renmenia.billpay.presentation.billers.global

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun AddGlobalBillPayeeViewModel.fetchPayeeSearchCoroutine(query: String) = run {
    delay(500)
    withContext(dispatcher) {
        fetchPayeeSearchRepositoryCoroutine(query)
    }
}

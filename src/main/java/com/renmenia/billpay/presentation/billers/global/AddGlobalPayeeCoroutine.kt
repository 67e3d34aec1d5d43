/*
 * Switches to the view model's dispatcher, then calls addGlobalPayeeRepositoryCoroutine and
 * returns its result to the caller.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.commonapi.domain.model.billpay.Payee
import kotlinx.coroutines.withContext

internal suspend fun GlobalBillerInformationViewModel.addGlobalPayeeCoroutine(payee: Payee) =
    withContext(dispatcher) {
        addGlobalPayeeRepositoryCoroutine(payee)
    }

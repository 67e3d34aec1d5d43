/*
 * Passes the payee straight to the repository's createPayment; addGlobalPayeeCoroutine supplies
 * the dispatcher switch.
 */
package com.renmenia.billpay.presentation.billers.global

import com.renmenia.commonapi.domain.model.billpay.Payee

internal suspend fun GlobalBillerInformationViewModel.addGlobalPayeeRepositoryCoroutine(payee: Payee) =
    billPayRepository.createPayment(payee)

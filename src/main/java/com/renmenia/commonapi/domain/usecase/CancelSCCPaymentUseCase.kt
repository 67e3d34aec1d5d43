/*
 * Holds a secured credit card repository, which the cancelSCCPaymentInvokeSuspend extension calls,
 * plus a coroutine dispatcher.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import kotlinx.coroutines.CoroutineDispatcher

class CancelSCCPaymentUseCase(val repository: SecuredCreditCardRepository, val dispatcher: CoroutineDispatcher)

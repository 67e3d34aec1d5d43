/*
 * Holds a secured credit card repository, read by CldEligibilityCheckContinuation, and a
 * dispatcher; it declares no methods.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import kotlinx.coroutines.CoroutineDispatcher

class CLDEligibilityCheckUseCase(
    val repository: SecuredCreditCardRepository,
    val dispatcher: CoroutineDispatcher
) {

}

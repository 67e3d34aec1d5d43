package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository

/** The accounts a secured card payment can be made from. */
class GetSCCPaymentResourcesUseCase(
    val repository: SecuredCreditCardRepository,
) {
    suspend operator fun invoke(resourceId: String) = GetSCCPaymentResourcesContinuation(this, resourceId).invoke()
}

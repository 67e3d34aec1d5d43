package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.model.securedcreditcard.PaymentResources
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The payment sources of a secured card account (its own deposit account and linked bank accounts).
 */
class ScraStatusUseCase(
    private val repository: SecuredCreditCardRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun fetchSCRAStatus(accountIdentifier: String): ApiResult<PaymentResources> =
        withContext(dispatcher) { repository.fetchCardAgreement(accountIdentifier) }
}

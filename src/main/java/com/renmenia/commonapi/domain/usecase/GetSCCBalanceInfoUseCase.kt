/*
 * Fetches card limits for the first secured card account cached in SecuredCardCache.cardsResponse,
 * on the injected dispatcher, and stores a successful result in SecuredCardCache.selectedCard. It
 * relies on GetSCCAccountDetailsUseCase having filled that cache first.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetSCCBalanceInfoUseCase(
    private val repository: SecuredCreditCardRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(): ApiResult<GetCreditPaymentsResponse?> =
        withContext(dispatcher) {
            // With no cached response or no accounts, an empty id is sent to fetchCardLimits.
            val accountId =
                SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
            when (val result = repository.fetchCardLimits(accountId)) {
                is ApiResult.Success -> {
                    val balance = result.value
                    SecuredCardCache.selectedCard = balance
                    result
                }

                is ApiResult.Failure -> result
            }
        }
}

/*
 * Fetches secured credit card details through fetchCardHistory on the injected dispatcher. On
 * success it refreshes SecuredCardCache before returning the result, and failures pass through
 * without touching the cache.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetSCCAccountDetailsUseCase(
    private val repository: SecuredCreditCardRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(): ApiResult<SCCAccountResponse?> =
        withContext(dispatcher) {
            when (val result = repository.fetchCardHistory()) {
                is ApiResult.Success -> {
                    val sccAccountResponse = result.value
                    // GetSCCBalanceInfoUseCase reads this response to pick its account id.
                    SecuredCardCache.cardsResponse = sccAccountResponse
                    // This takes the first holder of the first account. Any missing level sets
                    // paymentInstruments to null, which replaces whatever was cached.
                    SecuredCardCache.paymentInstruments =
                        sccAccountResponse?.sccAccounts?.firstOrNull()?.accountHolders?.firstOrNull()?.paymentInstruments
                    result
                }

                is ApiResult.Failure -> result
            }
        }
}

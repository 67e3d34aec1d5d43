/*
 * Runs the repository's card-statement fetch for a customer on the given dispatcher and returns
 * whatever it gives, without caching or mapping.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetSCRAConsumerProfileUseCase(
    private val repository: SecuredCreditCardRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(customerId: String) = withContext(dispatcher) {
        repository.fetchCardStatement(customerId)
    }
}

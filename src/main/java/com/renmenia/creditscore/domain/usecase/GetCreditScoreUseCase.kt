/*
 * Fetches a credit score from the repository on the injected dispatcher, so callers may invoke it
 * from any coroutine context.
 */
package com.renmenia.creditscore.domain.usecase

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreSearchRequest
import com.renmenia.commonapi.domain.repository.CreditScoreRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetCreditScoreUseCase constructor(
    private val repository: CreditScoreRepository,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Start and end default to null and go into the search request unchanged.
     */
    suspend operator fun invoke(requestKey: String, requestStart: String? = null, requestEnd: String? = null) =
        withContext(dispatcher) {
            repository.getCreditScore(requestKey, CreditScoreSearchRequest(requestStart, requestEnd))
        }
}

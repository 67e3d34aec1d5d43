/*
 * Fetches overdraft eligibility by calling the repository's getAccount on the injected dispatcher.
 * The ApiResult is returned unchanged, so callers can invoke it from any coroutine context.
 */
package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse
import com.renmenia.commonapi.domain.repository.OverdraftRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetOverdraftEligibilityUseCase(
    private val overdraftRepository: OverdraftRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): ApiResult<OverdraftEligibilityResponse> =
        withContext(dispatcher) { overdraftRepository.getAccount() }
}

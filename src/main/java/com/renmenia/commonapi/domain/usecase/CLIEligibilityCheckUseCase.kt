package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CLIEligibilityCheckUseCase(
    private val repository: SecuredCreditCardRepository,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * CLI Eligibility check use case
     * @return ApiResult<Boolean> - true if credit limit increase is eligible, otherwise false
     */
    suspend fun checkEligibility(): ApiResult<Boolean> = withContext(dispatcher) {
        val summary = repository.fetchCardSummary()
        // A missing isEligible counts as not eligible. A failure passes its error through
        // unchanged, and the fetch runs on the injected dispatcher.
        when (summary) {
            is ApiResult.Success -> ApiResult.Success(summary.value.iseligibible ?: false)
            is ApiResult.Failure -> ApiResult.Failure(error = summary.error)
        }
    }
}

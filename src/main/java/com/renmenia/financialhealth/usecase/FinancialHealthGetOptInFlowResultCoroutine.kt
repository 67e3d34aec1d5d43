/*
 * Decides what the tile should open. An opted-in user gets a redirect url from the url use case;
 * anyone else gets an empty string, or the summary's failure if that call failed.
 */
package com.renmenia.financialhealth.usecase

import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

suspend fun FinancialHealthGetOptInUseCase.getOptInFlowResult(): ApiResult<String> {
    val summaryFlowResult = financialHealthRepository.getFinancialHealthSummary()

    analyticsUtils.trackApiResult(
        "FinancialHealthOptInApiStatus",
        null,
        summaryFlowResult
    )

    // Only an opted-in user gets a redirect URL; otherwise an empty one is returned
    return summaryFlowResult.data?.takeIf { it.optIn == true }?.let { summary ->
        withContext(financialHealthGetUrlUseCase.dispatcher) {
            // A null boost becomes false, and the url use case negates it, so the repository
            // receives true as its second argument.
            financialHealthGetUrlUseCase.invoke(summary.boost ?: false)
        }
    } ?: when (summaryFlowResult) {
        is ApiResult.Success -> ApiResult.Success("")
        is ApiResult.Failure -> ApiResult.Failure(summaryFlowResult.error)
    }
}

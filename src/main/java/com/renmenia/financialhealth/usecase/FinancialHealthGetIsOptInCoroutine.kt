/*
 * Reads the financial health summary, records the call's outcome under the opt-in status analytics
 * key, and reduces the summary to a plain opted-in flag.
 */
package com.renmenia.financialhealth.usecase

import com.renmenia.core.data.remote.ApiResult

suspend fun FinancialHealthGetOptInUseCase.getIsOptIn(): ApiResult<Boolean> {
    val summaryFlowResult = financialHealthRepository.getFinancialHealthSummary()

    analyticsUtils.trackApiResult(
        "FinancialHealthOptInApiStatus",
        null,
        summaryFlowResult
    )

    return when (summaryFlowResult) {
        is ApiResult.Success -> {
            // A missing optIn value counts as not opted in.
            val optIn = summaryFlowResult.value.optIn ?: false
            ApiResult.Success(optIn)
        }

        is ApiResult.Failure -> ApiResult.Failure(summaryFlowResult.error)
    }
}

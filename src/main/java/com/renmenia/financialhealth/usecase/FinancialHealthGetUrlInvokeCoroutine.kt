/*
 * Fetches the redirect url for the fixed provider and logs the call's outcome under its own
 * analytics key.
 */
package com.renmenia.financialhealth.usecase

import com.renmenia.core.data.remote.ApiResult

suspend fun FinancialHealthGetUrlUseCase.invoke(boost: Boolean): ApiResult<String> {
    // The boost flag is negated before the call, so boost true sends false.
    val urlFlowResult = financialHealthRepository.getFinancialHealthData(providerName, !boost)

    analyticsUtils.trackApiResult(
        "FinancialHealthGetRedirectURL",
        null,
        urlFlowResult
    )

    return when (urlFlowResult) {
        is ApiResult.Success -> {
            // A success with no data or no redirectUrl yields an empty string.
            val url = urlFlowResult.data?.redirectUrl ?: ""
            ApiResult.Success(url)
        }
        is ApiResult.Failure -> ApiResult.Failure(urlFlowResult.error)
    }
}

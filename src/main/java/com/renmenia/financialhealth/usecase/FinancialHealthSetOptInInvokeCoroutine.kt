/*
 * Saves the user's opt-in or opt-out choice and logs it under a key that matches the direction.
 * For an opt-in, it then fetches the redirect url right away.
 */
package com.renmenia.financialhealth.usecase

import com.renmenia.core.data.remote.ApiResult
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInOutRequest
import kotlinx.coroutines.withContext

suspend fun FinancialHealthInteractor.invoke(isOptedIn: Boolean): ApiResult<String> {
    val optInRequest = FinancialOptInOutRequest(isOptedIn)
    val optInResult = financialHealthRepository.saveFinancialHealthData(optInRequest)

    if (isOptedIn){
        analyticsUtils.trackApiResult("FinancialHealthOptIn", null, optInResult)
    } else {
        analyticsUtils.trackApiResult("FinancialHealthOptOut", null, optInResult)
    }

    return optInResult.data?.let {
        // After opting in, the redirect URL is fetched right away
        if (isOptedIn) {
            // Passes boost true, so the repository receives false as its second argument. If this
            // url request fails, that failure is returned even though the save succeeded.
            withContext(financialHealthGetUrlUseCase.dispatcher) { financialHealthGetUrlUseCase.invoke(true) }
        } else {
            // Opting out with data present falls through to the when below, which gives Success
            // with an empty string.
            null
        }
    } ?:  when (optInResult) {
        is ApiResult.Success -> ApiResult.Success("")
        is ApiResult.Failure -> ApiResult.Failure(optInResult.error)
    }
}

/*
 * Fetches credit scores for one account through CreditScoreApi. It passes the configured country
 * code, the account number and the search request, and requestApiCall wraps the outcome in an
 * ApiResult.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.CreditScoreApi
import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse
import com.renmenia.commonapi.domain.model.creditscore.CreditScoreSearchRequest
import com.renmenia.commonapi.domain.repository.CreditScoreRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class CreditScoreRepositoryImpl(
    private val api: CreditScoreApi
): CreditScoreRepository {
    override suspend fun getCreditScore(
        accountNumber: String,
        request: CreditScoreSearchRequest
    ): ApiResult<CreditScoreResponse> {
        return requestApiCall {
            // Nothing is cached, so each call sends a new request.
            api.searchCreditScores(
                CommonApiConfig.countryCode,
                accountNumber,
                request
            )
        }
    }
}

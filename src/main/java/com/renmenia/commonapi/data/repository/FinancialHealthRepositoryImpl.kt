/*
 * Reads and updates the financial-health opt-in through FinancialHealthApi, passing
 * CommonApiConfig.countryCode first in every request. Each method wraps one API call in
 * requestApiCall and returns its ApiResult. The country code is read on each call, not stored.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.FinancialHealthApi
import com.renmenia.commonapi.domain.repository.FinancialHealthRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInOutRequest
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialWebUrlResponse

/**
 * Implementation of [FinancialHealthRepository] that interacts with the financial health API.
 *
 * @property api API interface for financial health operations.
 */
class FinancialHealthRepositoryImpl(
    private val api: FinancialHealthApi
) : FinancialHealthRepository {

    override suspend fun getFinancialHealthSummary(): ApiResult<FinancialOptInResponse> {
        return requestApiCall {
            api.getOptIn(CommonApiConfig.countryCode)
        }
    }

    /**
     * After the country code, screen and isOnboardingFlow go to getRedirectUrl in that order, and
     * the response carries a web URL.
     */
    override suspend fun getFinancialHealthData(
        screen: String,
        isOnboardingFlow: Boolean
    ): ApiResult<FinancialWebUrlResponse> {
        return requestApiCall {
            api.getRedirectUrl(CommonApiConfig.countryCode, screen, isOnboardingFlow)
        }
    }

    /**
     * The request object is forwarded as given, and the ApiResult carries Unit, so there is no
     * payload to read back.
     */
    override suspend fun saveFinancialHealthData(
        request: FinancialOptInOutRequest
    ): ApiResult<Unit> {
        return requestApiCall {
            api.updateOptIn(CommonApiConfig.countryCode, request)
        }
    }
}

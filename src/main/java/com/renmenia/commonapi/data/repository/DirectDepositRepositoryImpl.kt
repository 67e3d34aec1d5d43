/*
 * Each method turns one DirectDepositApi call into an ApiResult through requestApiCall, always
 * passing CommonApiConfig.countryCode, with no caching or shared state between calls.
 * getDirectDepositSettings obtains a switch token, getDirectDeposit loads the manual form, and
 * updateDirectDeposit reports a new status for one switch.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.DirectDepositApi
import com.renmenia.commonapi.domain.model.directdeposit.CreateSwitchTokenResponse
import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositFormResponse
import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositStatus
import com.renmenia.commonapi.domain.model.directdeposit.UpdateSwitchStatusRequest
import com.renmenia.commonapi.domain.repository.DirectDepositRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class DirectDepositRepositoryImpl(
    private val api: DirectDepositApi,
) : DirectDepositRepository {

    override suspend fun getDirectDepositSettings(): ApiResult<CreateSwitchTokenResponse> {
        return requestApiCall { api.createSwitchToken(CommonApiConfig.countryCode) }
    }

    override suspend fun getDirectDeposit(): ApiResult<DirectDepositFormResponse> {
        return requestApiCall { api.getManualForm(CommonApiConfig.countryCode) }
    }

    override suspend fun updateDirectDeposit(
        switchId: String,
        status: DirectDepositStatus,
    ): ApiResult<Any> {
        return requestApiCall {
            // Only the status goes into the request body; switchId travels as its own path-style
            // argument, and the ApiResult<Any> return leaves callers with untyped data.
            val requestStatus = UpdateSwitchStatusRequest(status = status)
            api.updateSwitchStatus(CommonApiConfig.countryCode, switchId, requestStatus)
        }
    }
}

/*
 * Handles overdraft eligibility, enrolment and decline through OverdraftApi, passing
 * CommonApiConfig.countryCode first in every request and returning the ApiResult built by
 * requestApiCall. Enrolling and declining build the same ModifyOverdraftSettingRequest body from
 * the feature id and differ only in the endpoint.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.OverdraftApi
import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.overdraft.ModifyOverdraftSettingRequest
import com.renmenia.commonapi.domain.repository.OverdraftRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

/**
 * Implementation of [OverdraftRepository] that interacts with the Overdraft API.
 *
 * @property api API interface for overdraft operations.
 */
class OverdraftRepositoryImpl(
    private val api: OverdraftApi
) : OverdraftRepository {

    override suspend fun getOverdraftEligibility(): ApiResult<OverdraftEligibilityResponse> {
        return requestApiCall {
            api.getOverdraftEligibility(CommonApiConfig.countryCode)
        }
    }

    /**
     * A new body is built on each call, so enrollInOverdraft("x") sends
     * ModifyOverdraftSettingRequest("x") to signUpOverdraft.
     */
    override suspend fun enrollInOverdraft(featureId: String): ApiResult<CommonApiResponse> {
        return requestApiCall {
            api.signUpOverdraft(
                CommonApiConfig.countryCode,
                ModifyOverdraftSettingRequest(featureId)
            )
        }
    }

    /**
     * Same body and response type as enrolment, but sent to signOutOverdraft.
     */
    override suspend fun declineOverdraft(featureId: String): ApiResult<CommonApiResponse> {
        return requestApiCall {
            api.signOutOverdraft(
                CommonApiConfig.countryCode,
                ModifyOverdraftSettingRequest(featureId)
            )
        }
    }
}
